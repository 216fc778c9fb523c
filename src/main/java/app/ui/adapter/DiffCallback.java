/*
 * Compares two lists of expandable items for DiffUtil, which calls these methods to work out the
 * updates from oldList to newList. Two items count as the same entity when their titles match, and
 * as unchanged when the items themselves are equal.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import expandable.ExpandableItem;

public final class DiffCallback<T extends ExpandableItem<?>> extends DiffUtil.Callback {
    public List<? extends T> oldList;
    public List<? extends T> newList;

    public DiffCallback(List<? extends T> oldList, List<? extends T> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = this.oldList.get(oldItemPosition);
        T newItem = this.newList.get(newItemPosition);
        // Identity rests on the title alone, so items sharing a title are matched as one;
        // Intrinsics.areEqual treats two null titles as equal.
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
