/*
 * Generic confirm dialog configured by a ConfirmDialogBuilder. The builder fills the default title
 * and button texts from string resources, and build attaches the builder as config and hands over
 * its callback. bindViews looks up four text views. With no config it dismisses at once; otherwise
 * it copies the title, message and button texts into the views and attaches the cancel and confirm
 * listeners. Confirm calls onConfirm on the callback before dismissing, while cancel only
 * dismisses.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ui.binding.DialogConfirmBinding;
import base.BaseBindingDialogFragment;
import androidx.viewbinding.ViewBindings;

public class ConfirmDialog extends BaseBindingDialogFragment<ConfirmDialog.ConfirmCallback> {
    public static final int TAG = 0;
    public DialogConfirmBinding binding;
    public ConfirmDialogBuilder config;
    /**
     * Cleared by the confirm listener just before onConfirm runs.
     */
    public boolean dismissCallbackEnabled = true;

    public ConfirmDialog() {
        super(R.layout.dialog_confirm);
    }

    @Override
    public final void bindViews() {
        View view = requireView();
        // missingId tracks the view searched next, so a failed lookup names it; e.g. a missing
        // tvMessage after both buttons are found reports tvMessage.
        int missingId = R.id.buttonCancel;
        TextView buttonCancel = (TextView) ViewBindings.findChildViewById(view, R.id.buttonCancel);
        if (buttonCancel != null) {
            missingId = R.id.buttonConfirm;
            TextView buttonConfirm = (TextView) ViewBindings.findChildViewById(view, R.id.buttonConfirm);
            if (buttonConfirm != null) {
                missingId = R.id.tvMessage;
                TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
                if (tvMessage != null) {
                    missingId = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                    if (tvTitle != null) {
                        this.binding = new DialogConfirmBinding((CardView) view, buttonCancel, buttonConfirm, tvMessage, tvTitle);
                        // A dialog made through the public constructor rather than build has no
                        // config, so it closes instead of showing unset texts.
                        if (this.config == null) {
                            dismissAllowingStateLoss();
                            return;
                        }
                        // A null or empty title hides the title view.
                        if (TextUtils.isEmpty(this.config.title)) {
                            this.binding.tvTitle.setVisibility(View.GONE);
                        } else {
                            this.binding.tvTitle.setText(this.config.title);
                        }
                        // Hiding cancel leaves confirm as the only visible button, though the
                        // cancel text is still set below.
                        if (!this.config.showCancel) {
                            this.binding.buttonCancel.setVisibility(View.GONE);
                        }
                        this.binding.tvMessage.setText(this.config.message);
                        this.binding.buttonCancel.setText(this.config.cancelText);
                        this.binding.buttonConfirm.setText(this.config.confirmText);
                        // Type 0 on both listeners selects the ConfirmDialog branch of each.
                        this.binding.buttonCancel.setOnClickListener(new ConfirmCancelClickListener(this, 0));
                        this.binding.buttonConfirm.setOnClickListener(new ConfirmOkClickListener(this, 0));
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Mutable settings holder whose fields can change after construction and before build. build
     * stores this same instance as config and does not copy it.
     */
    public static final class ConfirmDialogBuilder {
        public ConfirmCallback callback;
        public String cancelText;
        public String confirmText;
        public String message;
        public boolean showCancel = true;
        public String title;

        /**
         * Defaults come from the context's string resources; message starts null and showCancel
         * starts true.
         */
        public ConfirmDialogBuilder(Context context) {
            this.title = context.getString(R.string.confirm);
            this.confirmText = context.getString(R.string.confirm_ok);
            this.cancelText = context.getString(R.string.cancel);
        }

        public final ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.config = this;
            dialog.setCallback(this.callback);
            return dialog;
        }
    }

    /**
     * onConfirm does nothing by default, so subclasses override it only when they need it.
     */
    public static abstract class ConfirmCallback {
        public void onConfirm() {
        }
    }
}
