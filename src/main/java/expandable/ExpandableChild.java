/*
 * Marker subtype of ExpandableItem with no extra methods; ExpandableWithHeader headers must be
 * one.
 */
package expandable;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableChild<VH extends RecyclerView.ViewHolder> extends ExpandableItem<VH> {
}
