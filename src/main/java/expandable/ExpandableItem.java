package expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ImageModel;

/**
 * Row in an expandable RecyclerView list. VH is the holder type that onCreateViewHolder returns,
 * and setParent links the row to its owning item.
 */
public interface ExpandableItem<VH extends RecyclerView.ViewHolder> {

    boolean canExpand();

    boolean isExpandable();

    boolean isSelectable();

    int getChildCount();

    void setExpanded(boolean isExpanded);

    void setParent(ExpandableItem parent);

    VH onCreateViewHolder(ViewGroup p0, ImageModel<?> p1);

    void bindViewHolder(ImageModel p0, RecyclerView.ViewHolder p1, int p2);

    void bindGroupViewHolder(ImageModel p0, RecyclerView.ViewHolder p1);

    void bindHeaderViewHolder(ImageModel p0, RecyclerView.ViewHolder p1);

    void bindChildViewHolder(ImageModel p0, RecyclerView.ViewHolder p1);

    void reset();

    void isEnabled();

    String getTitle();

    void hasChildren();
}
