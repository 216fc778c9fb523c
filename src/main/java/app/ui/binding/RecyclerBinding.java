/*
 * View binding for a FrameLayout root that holds a RecyclerView; only the root and the
 * RecyclerView are kept, and callers build it by passing views to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RecyclerBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView recyclerView;

    public RecyclerBinding(FrameLayout rootView, MaterialButton button, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
