/*
 * Shows one date range as a radio option in a selectable list. Creation inflates the row and
 * requires its radio button, throwing with the missing view's resource name otherwise. Binding
 * writes the range title into the button and checks it when the ImageModel reports that position
 * as selected.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ui.binding.OptionBinding;
import holder.ItemViewHolder;
import item.AbstractItem;
import model.DateRangeItem;
import recycler.ImageModel;

public final class DateRangeAdapter
    extends AbstractItem {
   public DateRangeItem dateRange;

   public DateRangeAdapter(DateRangeItem dateRange) {
      this.dateRange = dateRange;
   }

   @Override
   public final boolean isSelectable() {
      return true;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_range, parent, false);
      // Holds the id that the exception reports if the radio button is absent.
      int missingId = R.id.rd;
      RadioButton radioButton = (RadioButton)ViewBindings.findChildViewById(view, R.id.rd);
      if(radioButton != null) {
         // The binding pairs the root LinearLayout as first with the radio button as second; both
         // the holder and the bind step read them back through casts.
         OptionBinding binding = new OptionBinding((LinearLayout)view, radioButton);
         return new DateRangeAdapter.DateRangeViewHolder(binding, adapter);
      } else {
         String resourceName = view.getResources().getResourceName(missingId);
         String message = "Missing required view with ID: ".concat(resourceName);
         throw new NullPointerException(message);
      }
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      DateRangeAdapter.DateRangeViewHolder holder = (DateRangeAdapter.DateRangeViewHolder)viewHolder;
      // binding.second holds the RadioButton passed in at creation, hence the casts.
      String title = this.dateRange.title;
      ((RadioButton)holder.binding.second).setText(title);
      // The checked state is reset on every bind, so a recycled holder does not keep the previous
      // row's state.
      boolean selected = adapter.isSelected(position);
      ((RadioButton)holder.binding.second).setChecked(selected);
   }

   public static final class DateRangeViewHolder
      extends ItemViewHolder {
      public OptionBinding binding;

      public DateRangeViewHolder(OptionBinding binding, ImageModel adapter) {
         // The root passed to the base holder is the LinearLayout stored as first.
         super((LinearLayout)binding.first, adapter, false);
         this.binding = binding;
      }
   }
}
