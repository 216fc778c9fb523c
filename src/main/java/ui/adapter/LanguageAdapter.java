/*
 * List row for one app language, showing its preview name and a checkmark only at the selected
 * position. Creation inflates the row and looks up the checkmark and then the title, throwing with
 * the resource name of the first one missing. Binding reads selection from the ImageModel by
 * position, so the row itself keeps no selected flag.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ui.binding.ItemLangBinding;
import holder.ItemViewHolder;
import app.diary.AppLanguage;
import recycler.ImageModel;

public final class LanguageAdapter
    extends BaseAdapter2 {
   /**
    * previewName is the text shown as the row's title.
    */
   public AppLanguage language;

   public static final class LanguageViewHolder
      extends ItemViewHolder {
      public ItemLangBinding binding;

      public LanguageViewHolder(ItemLangBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }
   }
   public LanguageAdapter(AppLanguage language) {
      this.language = language;
   }

   /**
    * Reports the row as selectable, which the checkmark logic in onBindViewHolder relies on.
    */
   @Override
   public final boolean isSelectable() {
      return true;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lang, parent, false);
      // Starts at the checkmark id and moves to the title id once the checkmark is found.
      int missingId = R.id.imageChecked;
      AppCompatImageView imageChecked = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.imageChecked);
      if(imageChecked != null) {
         missingId = R.id.tvTitle;
         TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tvTitle);
         if(tvTitle != null) {
            // Assumes the layout root is a LinearLayout; any other root fails this cast.
            LinearLayout root = (LinearLayout)view;
            ItemLangBinding binding = new ItemLangBinding(root, imageChecked, tvTitle);
            return new LanguageAdapter.LanguageViewHolder(binding, adapter);
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      LanguageAdapter.LanguageViewHolder holder = (LanguageAdapter.LanguageViewHolder)viewHolder;
      TextView titleView = holder.binding.tvTitle;
      String previewName = this.language.previewName;
      titleView.setText(previewName);
      byte visibility;
      if(adapter.isSelected(position)) {
         visibility = View.VISIBLE;
      } else {
         // GONE removes the checkmark from the LinearLayout, so it takes no space on unselected
         // rows.
         visibility = View.GONE;
      }

      holder.binding.imageChecked.setVisibility(visibility);
   }
}
