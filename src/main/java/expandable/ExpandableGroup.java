package expandable;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item that owns child items of type I.
 */
public interface ExpandableGroup<VH extends RecyclerView.ViewHolder, I extends ExpandableItem<?>> extends ExpandableItem<VH> {

    int getItemCount();

    boolean isExpanded();

    void expand();

    List<I> getItems();
}
