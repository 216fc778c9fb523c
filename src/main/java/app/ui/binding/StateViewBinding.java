/*
 * Binds the loading, empty and error views of a state layout. Besides the plain constructor, bind
 * looks each child up under the given root and fails at once if one is absent, so a binding
 * returned by bind never holds a null child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * Binding of layout_state_view, merged into a StateView: the loading, empty and error views.
 */
public final class StateViewBinding implements ViewBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final TextView tvEmpty;
    public final TextView tvError;

    public StateViewBinding(View root, ProgressBar progressBar, TextView tvEmpty, TextView tvError) {
        this.root = root;
        this.progressBar = progressBar;
        this.tvEmpty = tvEmpty;
        this.tvError = tvError;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Lookups run in a fixed order (progressBar, then tvEmpty, then tvError) and stop at the first
     * miss. id always holds the last id tried, so the exception names that view. For example, if
     * tvEmpty is absent, id is R.id.tvEmpty and the message ends with that view's resource name.
     */
    public static StateViewBinding bind(View root) {
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
        if (progressBar != null) {
            id = R.id.tvEmpty;
            TextView tvEmpty = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvEmpty != null) {
                id = R.id.tvError;
                TextView tvError = (TextView) ViewBindings.findChildViewById(root, id);
                if (tvError != null) {
                    return new StateViewBinding(root, progressBar, tvEmpty, tvError);
                }
            }
        }
        // This line is reached only when a lookup returned null. A view of the wrong type fails
        // earlier instead, with a ClassCastException at its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
