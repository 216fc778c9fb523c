/*
 * Views of the export format dialog: a LinearLayout root returned by getRoot and three
 * MaterialButtons, for external export, PDF and plain text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for dialog_export_dialog.
 */
public final class DialogExportDialogBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Each button is final and set only by the constructor.
     */
    public final MaterialButton buttonExternal;

    public final MaterialButton buttonPdf;

    public final MaterialButton buttonTxt;

    public DialogExportDialogBinding(LinearLayout root, MaterialButton buttonExternal, MaterialButton buttonPdf, MaterialButton buttonTxt) {
        this.root = root;
        this.buttonExternal = buttonExternal;
        this.buttonPdf = buttonPdf;
        this.buttonTxt = buttonTxt;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
