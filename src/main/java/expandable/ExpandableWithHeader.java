/*
 * Expandable item that also exposes a header, itself an ExpandableChild.
 */
package expandable;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableWithHeader<VH extends RecyclerView.ViewHolder, H extends ExpandableChild<?>> extends ExpandableItem<VH> {
    H getHeader();
}
