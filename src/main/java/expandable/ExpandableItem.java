/*
 * Contract for each row of an expandable RecyclerView list. Every item reports whether it can
 * expand or be selected, and keeps its own expanded state and parent link. Each item also creates
 * its own view holder and binds it as a plain, group, header or child row through an ImageModel
 * adapter.
 */
package expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ImageModel;

public interface ExpandableItem<VH extends RecyclerView.ViewHolder> {

    boolean canExpand();

    boolean isExpandable();

    boolean isSelectable();

    int getChildCount();

    void setExpanded(boolean isExpanded);

    void setParent(ExpandableItem parent);

    VH onCreateViewHolder(ViewGroup parent, ImageModel<?> adapter);

    void bindViewHolder(ImageModel adapter, RecyclerView.ViewHolder holder, int position);

    void bindGroupViewHolder(ImageModel adapter, RecyclerView.ViewHolder holder);

    void bindHeaderViewHolder(ImageModel adapter, RecyclerView.ViewHolder holder);

    void bindChildViewHolder(ImageModel adapter, RecyclerView.ViewHolder holder);

    void reset();

    void isEnabled();

    String getTitle();

    void hasChildren();
}
