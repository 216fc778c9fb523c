/*
 * Generic base that the item classes here extend; it adds nothing of its own to AbstractItem.
 */
package ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import item.AbstractItem;

public abstract class BaseAdapter2<VH extends RecyclerView.ViewHolder>
    extends AbstractItem<VH> {
}
