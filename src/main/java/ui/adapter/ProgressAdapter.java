/*
 * List row holding only a progress indicator, used as a loading placeholder. Creation inflates the
 * row and requires its ProgressBar, throwing with its resource name if absent. Binding does
 * nothing, since the item carries no data.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import holder.ItemViewHolder;
import layout.ItemProgressBinding;
import recycler.ImageModel;

public final class ProgressAdapter
    extends BaseAdapter2 {
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
      // The only required child, so the exception names just this id.
      int missingId = R.id.progress;
      ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, R.id.progress);
      if(progressBar != null) {
         // Assumes the layout root is a ConstraintLayout.
         ConstraintLayout root = (ConstraintLayout)view;
         ItemProgressBinding binding = new ItemProgressBinding(root, progressBar);
         return new ProgressAdapter.ProgressViewHolder(binding, adapter);
      } else {
         String resourceName = view.getResources().getResourceName(missingId);
         String message = "Missing required view with ID: ".concat(resourceName);
         throw new NullPointerException(message);
      }
   }

   /**
    * Left empty: there is nothing per-position to show, and selection is ignored.
    */
   @Override
   public final void onBindViewHolder(ImageModel adapter, RecyclerView.ViewHolder viewHolder, int position) {}

   /**
    * As a non-static inner class, each holder keeps a reference to its ProgressAdapter.
    */
   public final class ProgressViewHolder
      extends ItemViewHolder {
      public ProgressViewHolder(ItemProgressBinding binding, ImageModel adapter) {
         // The binding is used only for its root; the holder keeps no field for it.
         super((ConstraintLayout)binding.root, adapter, false);
      }
   }
}
