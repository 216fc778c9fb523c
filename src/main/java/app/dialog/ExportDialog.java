/*
 * Export choice dialog with three buttons: external, PDF and text. bindViews wires each button to
 * a listener that dismisses the dialog and then calls the matching ExportListener method if a
 * callback is set. Lookups follow the same missing-view pattern as the other dialogs and throw
 * with the name of the first absent button.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.android.material.button.MaterialButton;

import app.ui.binding.DialogExportDialogBinding;
import base.BaseCallbackDialog;
import androidx.viewbinding.ViewBindings;

public class ExportDialog extends BaseCallbackDialog<ExportDialog.ExportListener> {
    public static final int TAG = 0;
    public DialogExportDialogBinding binding;

    public ExportDialog() {
        super(R.layout.dialog_export_dialog);
    }

    @Override
    public final void bindViews() {
        View view = requireView();
        // missingId is advanced before each lookup, so a null result reports that exact view, e.g.
        // buttonPdf when only buttonExternal is found.
        int missingId = R.id.buttonExternal;
        MaterialButton buttonExternal = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonExternal);
        if (buttonExternal != null) {
            missingId = R.id.buttonPdf;
            MaterialButton buttonPdf = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonPdf);
            if (buttonPdf != null) {
                missingId = R.id.buttonTxt;
                MaterialButton buttonTxt = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonTxt);
                if (buttonTxt != null) {
                    this.binding = new DialogExportDialogBinding((LinearLayout) view, buttonExternal, buttonPdf, buttonTxt);
                    // Type 0 selects the ExportDialog branch in each listener; the same classes
                    // serve a PremiumActivity under other types.
                    buttonPdf.setOnClickListener(new ExportPdfClickListener(this, 0));
                    this.binding.buttonTxt.setOnClickListener(new ExportTxtClickListener(this, 0));
                    this.binding.buttonExternal.setOnClickListener(new ExportExternalClickListener(this, 0));
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface ExportListener {
        void onExternalClick();

        void onPdfClick();

        void onTxtClick();
    }
}
