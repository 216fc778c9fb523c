package item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ImageModel;

/**
 * One row of an ImageModel list. The row creates its own holder and binds itself into it; rows of
 * one class share a view type.
 */
public abstract class AbstractItem<VH extends RecyclerView.ViewHolder> {

    /** A disabled row ignores taps. */
    public boolean isEnabled() {
        return true;
    }

    /** A row that is not selectable is never marked selected. */
    public boolean isSelectable() {
        return true;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, ImageModel adapter);

    public abstract void onBindViewHolder(ImageModel adapter, VH holder, int position);
}
