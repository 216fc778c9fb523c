/*
 * View binding for an ad slot layout whose root FrameLayout holds an adsGroup child; bind looks up
 * that child and throws at once when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * The root layout must be a FrameLayout. The same object fills rootView, root and container.
 */
public final class AdsBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout root;

    public final FrameLayout container;

    public final FrameLayout adsGroup;

    public AdsBinding(FrameLayout rootView, FrameLayout container, FrameLayout adsGroup) {
        this.rootView = rootView;
        this.root = rootView;
        this.container = container;
        this.adsGroup = adsGroup;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AdsBinding bind(View root) {
        // This cast throws ClassCastException when the root is not a FrameLayout.
        FrameLayout container = (FrameLayout) root;
        FrameLayout adsGroup = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adsGroup);
        if(adsGroup == null) {
            // The message ends with the resource name of the adsGroup id, so a layout that lacks
            // it is easy to trace.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.adsGroup)));
        }
        return new AdsBinding(container, container, adsGroup);
    }
}
