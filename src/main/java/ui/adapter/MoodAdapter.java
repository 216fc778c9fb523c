/*
 * Single mood icon as a list item. Creation inflates a FrameLayout row and requires its MoodView,
 * throwing with the view's resource name if it is missing. Binding passes the stored mood to
 * MoodView.setData.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;

import app.ui.binding.MoodBinding;
import holder.ItemViewHolder;
import model.Mood;
import recycler.ImageModel;

public final class MoodAdapter
    extends BaseAdapter2 {
   /**
    * The mood handed to the view on every bind.
    */
   public Mood mood;

   public static final class MoodItemViewHolder
      extends ItemViewHolder {
      public MoodBinding binding;

      public MoodItemViewHolder(MoodBinding binding, ImageModel adapter) {
         super(binding.root, adapter, false);
         this.binding = binding;
      }
   }
   public MoodAdapter(Mood mood) {
      this.mood = mood;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood, parent, false);
      // The only required child, so the exception can name just this id.
      int missingId = R.id.moodView;
      MoodView moodView = (MoodView)ViewBindings.findChildViewById(view, R.id.moodView);
      if(moodView != null) {
         // Assumes the layout root is a FrameLayout.
         FrameLayout root = (FrameLayout)view;
         MoodBinding binding = new MoodBinding(root, moodView);
         return new MoodAdapter.MoodItemViewHolder(binding, adapter);
      } else {
         String resourceName = view.getResources().getResourceName(missingId);
         String message = "Missing required view with ID: ".concat(resourceName);
         throw new NullPointerException(message);
      }
   }

   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {
      MoodAdapter.MoodItemViewHolder holder = (MoodAdapter.MoodItemViewHolder)viewHolder;
      // No selection or position data is used; the row depends only on the stored mood.
      holder.binding.moodView.setData(mood);
   }
}
