/*
 * Holds the change-language dialog's views, all supplied through the constructor; getRoot returns
 * the FrameLayout that the dialog shows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of dialog_change_language: the language list with its cancel and save buttons.
 */
public final class ChangeLanguageBinding implements ViewBinding {
    /**
     * Top-level container returned by getRoot.
     */
    public final FrameLayout rootView;
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonSave;
    /**
     * RecyclerView listing the languages; its adapter is attached by the code that uses the
     * binding.
     */
    public final RecyclerView recyclerView;

    public ChangeLanguageBinding(FrameLayout rootView, MaterialButton buttonCancel, MaterialButton buttonSave, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
