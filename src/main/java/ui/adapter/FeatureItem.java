/*
 * A list item that inflates a one-view row and writes the feature name into it. The holder's
 * itemView is cast straight to TextView on create and bind, so the layout's root must be a
 * TextView or a ClassCastException follows.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import holder.ItemViewHolder;
import item.AbstractItem;
import recycler.ImageModel;

/**
 * One row of the premium screen's feature list: the feature's name.
 */
public final class FeatureItem extends AbstractItem<ItemViewHolder> {
    public final String name;

    public FeatureItem(String name) {
        this.name = name;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, ImageModel adapter) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // so the row's layout params are resolved.
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_premium_feature, parent, false);
        return new ItemViewHolder(view, adapter, false);
    }

    @Override
    public void onBindViewHolder(ImageModel adapter, ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(name);
    }
}
