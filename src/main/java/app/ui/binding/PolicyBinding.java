/*
 * Holds the three views of the policy screen, which are set once in the constructor and read by
 * field. getRoot returns the RelativeLayout root that the owner attaches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of activity_policy: the root, the open-policy button and the accept line.
 */
public final class PolicyBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final MaterialButton btnOpen;
    public final TextView footerTv1;

    /**
     * Views are stored as given with no checks, so the caller must have found each view first.
     */
    public PolicyBinding(RelativeLayout rootView, MaterialButton btnOpen, TextView footerTv1) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.footerTv1 = footerTv1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
