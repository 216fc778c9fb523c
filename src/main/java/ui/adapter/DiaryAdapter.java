/*
 * Renders one diary entry as a list row with its text, mood, day and weekday labels, and a
 * thumbnail of its first image loaded through Glide. The day and weekday labels are filled only
 * when the entry reports isOtherDay and are cleared otherwise. The image card is hidden when the
 * entry has no first image path. The nested holder also supplies an entrance animation by
 * appending animators to the list it receives.
 */
package ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import anim.AnimationUtils;
import app.ads.DateFormatter;
import app.ui.binding.ItemDiaryBinding;
import holder.ItemViewHolder;
import model.DiaryEntry;
import recycler.ImageModel;

public final class DiaryAdapter
    extends BaseAdapter2 {
   public DiaryEntry diary;

   public DiaryAdapter(DiaryEntry diary) {
      this.diary = diary;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary, parent, false);
      // Unlike most items here, the view lookups are left to ItemDiaryBinding.bind.
      ItemDiaryBinding binding = ItemDiaryBinding.bind(view);
      return new DiaryAdapter.DiaryViewHolder(binding, adapter);
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      DiaryAdapter.DiaryViewHolder holder = (DiaryAdapter.DiaryViewHolder)viewHolder;
      TextView contentView = holder.binding.tvContent;
      String content = diary.getContent().getText();
      contentView.setText(content);
      holder.binding.moodView.setData(diary.getMood());
      TextView dayView = holder.binding.tvDay;
      // An empty string is set rather than skipping the call, so a recycled row does not keep an
      // earlier entry's day.
      boolean otherDay = diary.isOtherDay();
      String dayText;
      if(otherDay) {
         // The same entry date is formatted twice, with the pattern "dd" for the day label and
         // "EEE" for the weekday label.
         dayText = DateFormatter.format(diary.getDate(), "dd");
      } else {
         dayText = "";
      }

      dayView.setText(dayText);
      TextView weekdayView = holder.binding.tvMon;
      boolean otherDayForWeekday = diary.isOtherDay();
      String weekdayText;
      if(otherDayForWeekday) {
         weekdayText = DateFormatter.format(diary.getDate(), "EEE");
      } else {
         weekdayText = "";
      }

      weekdayView.setText(weekdayText);
      View cardView = holder.binding.cardView;
      byte visibility;
      // INVISIBLE keeps the card's space, so rows line up whether or not they have a picture.
      if(diary.getFirstImagePath() != null) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.INVISIBLE;
      }

      cardView.setVisibility(visibility);
      ImageView pictureView = holder.binding.imgPicture;
      Context context = pictureView.getContext();
      // The Glide request is made even when the path is null; in that case the card holding the
      // picture is already invisible.
      RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
      String imagePath = diary.getFirstImagePath();
      RequestBuilder<Bitmap> imageRequest = bitmapRequest.load(imagePath);
      // The loaded bitmap fades in over 300 ms.
      BitmapTransitionOptions transitionOptions = BitmapTransitionOptions.withCrossFade(300);
      imageRequest.transition(transitionOptions).into(pictureView);
   }

   public static final class DiaryViewHolder
      extends ItemViewHolder {
      public ItemDiaryBinding binding;

      public DiaryViewHolder(ItemDiaryBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }

      // Scales the item up from half size and slides it in from the right edge of the list
      @Override
      public final void animateEntrance(List list) {
         // The list is cast to an ArrayList of animators; this method only appends scaleX, scaleY
         // and translationX animators and starts none of them.
         ConstraintLayout container = this.binding.container;
         AnimationUtils.applyInitialState(list, container);
         ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(container, "scaleX", new float[]{0.5F, 1.0F});
         ArrayList animators = (ArrayList)list;
         animators.add(scaleXAnimator);
         ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(container, "scaleY", new float[]{0.5F, 1.0F});
         animators.add(scaleYAnimator);
         ConstraintLayout slideContainer = this.binding.container;
         // adapter is inherited from ItemViewHolder and gives access to the hosting RecyclerView.
         RecyclerView recyclerView = this.adapter.getRecyclerView();
         AnimationUtils.applyInitialState(list, slideContainer);
         float[] values = new float[2];
         RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
         float width;
         // Without a layout manager the width is 0, so the slide covers no distance and only the
         // scale animates.
         if(layoutManager == null) {
            width = 0.0F;
         } else {
            width = (float)layoutManager.getWidth();
         }

         // For a layout manager 1080 px wide, the container starts at translationX 1080 and ends
         // at 0.
         values[0] = width * 1.0F;
         values[1] = 0.0F;
         ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(slideContainer, "translationX", values);
         animators.add(translationAnimator);
      }
   }
}
