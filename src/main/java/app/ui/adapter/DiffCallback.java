package app.ui.adapter;

import androidx.recyclerview.widget.o_2;

import d9.i_2;

import java.util.List;

import expandable.ExpandableItem;

/**
 * Compares two lists by position: the first index always reads oldList, the second always reads
 * newList.
 */
public final class DiffCallback<T extends ExpandableItem<?>> extends o_2.b_2 {
    public List<? extends T> oldList;
    public List<? extends T> newList;

    public DiffCallback(List<? extends T> oldList, List<? extends T> newList) {
        i_2.e(oldList, "oldList");
        i_2.e(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final boolean b(int i, int i2) {
        T t = this.oldList.get(i);
        T t2 = this.newList.get(i2);
        return i_2.a(t.getTitle(), t2.getTitle());
    }

    @Override
    public final boolean a(int i, int i2) {
        return i_2.a(this.oldList.get(i), this.newList.get(i2));
    }

    @Override
    public final int c() {
        return this.newList.size();
    }

    @Override
    public final int d() {
        return this.oldList.size();
    }
}
