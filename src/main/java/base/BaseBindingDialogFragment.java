/*
 * Lets subclasses supply a layout id and a bindViews hook. The layout id goes to DialogFragment,
 * which inflates it, and onViewCreated calls bindViews right after, so lookups there find the
 * inflated tree. show(manager) uses the concrete class's simple name as the fragment tag.
 */
package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs: shows the layout given to the constructor, binds its views in
 * bindViews() once the view exists, and holds the listener the opener hands in (as callback
 * through setCallback, or as listener).
 */
public abstract class BaseBindingDialogFragment<L> extends DialogFragment {
    public L callback;
    public L listener;

    public BaseBindingDialogFragment(int layoutRes) {
        super(layoutRes);
    }

    public abstract void bindViews();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews is called after super, once the view exists, so getView already returns it
        // inside bindViews.
        bindViews();
    }

    public void setCallback(L callback) {
        this.callback = callback;
    }

    public void show(FragmentManager manager) {
        // Because the tag is the class's simple name, two dialogs of the same class shown on one
        // manager share a tag, and findFragmentByTag returns only one of them.
        show(manager, getClass().getSimpleName());
    }
}
