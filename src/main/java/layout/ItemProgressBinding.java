package layout;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_progress: the loading row at the end of a list.
 */
public final class ItemProgressBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ProgressBar progress;

    public ItemProgressBinding(ConstraintLayout root, ProgressBar progress) {
        this.root = root;
        this.progress = progress;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
