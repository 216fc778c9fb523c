/*
 * Shows a sort-order dialog with two radio buttons. Their checked state comes from the ascending
 * flag in settings, and the user's choice goes back through the callback. bindViews builds the
 * binding, checks one button and attaches listeners that call onOrderSelected and then dismiss, so
 * settings and the callback must both be set before it runs.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ui.binding.DialogChangeOrderBinding;
import base.BaseBindingDialogFragment;
import model.ExportData;
import androidx.viewbinding.ViewBindings;

public class ChangeOrderDialog extends BaseBindingDialogFragment<ChangeOrderDialog.OrderChangeListener> {
    public static final int TAG = 0;
    public DialogChangeOrderBinding binding;
    public ExportData settings;

    public ChangeOrderDialog() {
        super(R.layout.dialog_change_order);
    }

    @Override
    public final void bindViews() {
        View view = requireView();
        // missingId always names the view being looked up next, so a null lookup reports that
        // view; e.g. finding buttonNewest but not buttonOldest reports buttonOldest.
        int missingId = R.id.buttonNewest;
        RadioButton buttonNewest = (RadioButton) ViewBindings.findChildViewById(view, R.id.buttonNewest);
        if (buttonNewest != null) {
            missingId = R.id.buttonOldest;
            RadioButton buttonOldest = (RadioButton) ViewBindings.findChildViewById(view, R.id.buttonOldest);
            if (buttonOldest != null) {
                this.binding = new DialogChangeOrderBinding((FrameLayout) view, buttonNewest, buttonOldest);
                // Exactly one button ends up checked: ascending checks Oldest, anything else
                // checks Newest.
                buttonNewest.setChecked(!this.settings.isAsc());
                this.binding.buttonOldest.setChecked(this.settings.isAsc());
                this.binding.buttonNewest.setOnClickListener(new DescendingOrderClickListener(this));
                // Type 0 makes the shared listener report ascending order to this dialog.
                this.binding.buttonOldest.setOnClickListener(new MultiClickListener(this, 0));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Widens the window to full width while keeping its height fitted to the content; this
            // is skipped when there is no dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OrderChangeListener {
        void onOrderSelected(boolean asc);
    }
}
