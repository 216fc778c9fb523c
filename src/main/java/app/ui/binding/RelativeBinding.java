/*
 * Minimal view binding that exposes only a RelativeLayout root, supplied through the constructor
 * since there is no bind or inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public RelativeBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
