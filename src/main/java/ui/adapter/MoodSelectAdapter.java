/*
 * Selectable list row for one mood pack, showing a title, ten MoodView previews, a checkbox for
 * selection and an optional premium badge. onCreateViewHolder looks up thirteen child views in a
 * fixed order and throws with the resource name of the first one missing. onBindViewHolder puts
 * the previews into display order and loads each Mood constant's icon from an asset path built
 * from the pack id and the mood name. It then sets the title, checks the box from the ImageModel's
 * selection for the position, and shows or hides the badge from the premium flag fixed at
 * construction.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;

import app.ui.binding.ItemChangeMoodBinding;
import holder.ItemViewHolder;
import image.ImageLoader;
import item.AbstractItem;
import model.Mood;
import model.MoodConfig;
import recycler.ImageModel;

public final class MoodSelectAdapter
    extends AbstractItem {
   /**
    * Its id picks the asset folder for the icons and its name fills the title.
    */
   public MoodConfig.MoodConfigItem moodItem;
   /**
    * When true, the premium badge is shown.
    */
   public boolean premium;

   public MoodSelectAdapter(MoodConfig.MoodConfigItem moodItem, boolean premium) {
      this.moodItem = moodItem;
      this.premium = premium;
   }

   public static final class MoodViewHolder
      extends ItemViewHolder {
      public ItemChangeMoodBinding binding;

      public MoodViewHolder(ItemChangeMoodBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }
   }
   /**
    * Reports the row as selectable, which the checkbox state in onBindViewHolder relies on.
    */
   @Override
   public final boolean isSelectable() {
      return true;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_mood, parent, false);
      // The lookup order is chk, imagePremium, moodView1, moodView10, then moodView2 to moodView9,
      // then tvTitle; with both moodView2 and moodView10 missing, the message names moodView10.
      int missingId = R.id.chk;
      CheckBox chk = (CheckBox)ViewBindings.findChildViewById(view, R.id.chk);
      if(chk != null) {
         missingId = R.id.imagePremium;
         AppCompatImageView imagePremium = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.imagePremium);
         if(imagePremium != null) {
            missingId = R.id.moodView1;
            MoodView moodView1 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView1);
            if(moodView1 != null) {
               missingId = R.id.moodView10;
               MoodView moodView10 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView10);
               if(moodView10 != null) {
                  missingId = R.id.moodView2;
                  MoodView moodView2 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView2);
                  if(moodView2 != null) {
                     missingId = R.id.moodView3;
                     MoodView moodView3 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView3);
                     if(moodView3 != null) {
                        missingId = R.id.moodView4;
                        MoodView moodView4 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView4);
                        if(moodView4 != null) {
                           missingId = R.id.moodView5;
                           MoodView moodView5 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView5);
                           if(moodView5 != null) {
                              missingId = R.id.moodView6;
                              MoodView moodView6 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView6);
                              if(moodView6 != null) {
                                 missingId = R.id.moodView7;
                                 MoodView moodView7 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView7);
                                 if(moodView7 != null) {
                                    missingId = R.id.moodView8;
                                    MoodView moodView8 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView8);
                                    if(moodView8 != null) {
                                       missingId = R.id.moodView9;
                                       MoodView moodView9 = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView9);
                                       if(moodView9 != null) {
                                          missingId = R.id.tvTitle;
                                          TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, R.id.tvTitle);
                                          if(tvTitle != null) {
                                             // Assumes the layout root is a CardView.
                                             ItemChangeMoodBinding binding = new ItemChangeMoodBinding((CardView)view, chk, imagePremium, moodView1, moodView10, moodView2, moodView3, moodView4, moodView5, moodView6, moodView7, moodView8, moodView9, tvTitle);
                                             return new MoodSelectAdapter.MoodViewHolder(binding, adapter);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      String message = "Missing required view with ID: ".concat(resourceName);
      throw new NullPointerException(message);
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      MoodSelectAdapter.MoodViewHolder holder = (MoodSelectAdapter.MoodViewHolder)viewHolder;
      // The array is filled in numeric order, so index i holds moodView(i + 1) regardless of the
      // lookup order above.
      MoodView[] moodViews = new MoodView[10];
      ItemChangeMoodBinding binding = holder.binding;
      MoodView moodView1 = binding.moodView1;
      moodViews[0] = moodView1;
      MoodView moodView2 = binding.moodView2;
      moodViews[1] = moodView2;
      MoodView moodView3 = binding.moodView3;
      moodViews[2] = moodView3;
      MoodView moodView4 = binding.moodView4;
      moodViews[3] = moodView4;
      MoodView moodView5 = binding.moodView5;
      moodViews[4] = moodView5;
      MoodView moodView6 = binding.moodView6;
      moodViews[5] = moodView6;
      MoodView moodView7 = binding.moodView7;
      moodViews[6] = moodView7;
      MoodView moodView8 = binding.moodView8;
      moodViews[7] = moodView8;
      MoodView moodView9 = binding.moodView9;
      moodViews[8] = moodView9;
      MoodView moodView10 = binding.moodView10;
      moodViews[9] = moodView10;
      // Mood constants pair with views by ordinal: the first constant goes to moodView1, the
      // second to moodView2 and so on. The loop relies on Mood having at most ten constants, since
      // an eleventh would index past the array.
      Mood[] moods = Mood.values();
      int index = 0;

      // Each mood icon comes from the asset folder of this mood pack
      while(index < moods.length) {
         MoodView moodView = moodViews[index];
         Mood mood = moods[index];
         String packId = this.moodItem.getId();
         String moodName = mood.name().toLowerCase();
         String fileName = moodName + ".png";
         String path = "file:///android_asset/mood/" + packId + "/" + fileName;
         ImageLoader.load(moodView, path);
         ++index;
      }

      holder.binding.tvTitle.setText(this.moodItem.getName());
      CheckBox chk = holder.binding.chk;
      // The checkbox is reset on every bind, so a recycled holder does not keep another row's
      // state.
      boolean selected = adapter.isSelected(position);
      chk.setChecked(selected);
      AppCompatImageView imagePremium = holder.binding.imagePremium;
      byte visibility;
      if(this.premium) {
         visibility = View.VISIBLE;
      } else {
         // GONE removes the badge from layout for non-premium packs.
         visibility = View.GONE;
      }

      imagePremium.setVisibility(visibility);
   }
}
