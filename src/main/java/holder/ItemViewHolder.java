package holder;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import recycler.ImageModel;

/**
 * Holder of an ImageModel row. It keeps the adapter it belongs to; rows with an entrance
 * animation add their animators in animateEntrance.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageModel adapter;

    /** stickyHeader: the rows pass false; these lists have no sticky headers. */
    public ItemViewHolder(View view, ImageModel adapter, boolean stickyHeader) {
        super(view);
        this.adapter = adapter;
    }

    /** Adds the animators that bring the row in; the adapter starts them together. None by default. */
    public void animateEntrance(List<Animator> animators) {
    }
}
