/*
 * This is a non-cancelable passcode dialog whose cancel and forgot buttons dismiss it and report
 * to its callback, through DialogActionListener and SettingsActionListener with actionType 0.
 * bindViews checks four views in order but keeps only three in the binding; tvTitle only has to
 * exist.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.PasscodeBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import androidx.viewbinding.ViewBindings;
import base.BaseBindingDialogFragment;

public class PasscodeDialogFragment extends BaseBindingDialogFragment<PasscodeDialogFragment.PasscodeDialogCallback> {

	public static final int DEFAULT_VALUE = 0;

	public PasscodeBinding binding;

	public PasscodeDialogFragment() {
		super(R.layout.dialog_lock_passcode);
	}

	@Override
	public final void bindViews() {
		View view = requireView();
		// Bind the required views; a missing one is reported by its resource name.
		int id = R.id.buttonCancel;
		TextView buttonCancel = (TextView) ViewBindings.findChildViewById(view, R.id.buttonCancel);
		if (buttonCancel != null) {
			id = R.id.buttonForgot;
			TextView buttonForgot = (TextView) ViewBindings.findChildViewById(view, R.id.buttonForgot);
			if (buttonForgot != null) {
				id = R.id.tvMessage;
				TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvMessage);
				if (tvMessage != null) {
					id = R.id.tvTitle;
					if (ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
						binding = new PasscodeBinding((CardView) view, buttonCancel, buttonForgot, tvMessage);

						// Back presses and outside taps cannot close it, leaving the two buttons
						// bound here as the ways out.
						setCancelable(false);

						// The two numbers are passed as format arguments to the message string.
						binding.tvMessage.setText(getString(R.string.plock_lock_message, 5, 30));
						binding.buttonCancel.setOnClickListener(new DialogActionListener(this, 0));
						binding.buttonForgot.setOnClickListener(new SettingsActionListener(this, 0));
						return;
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public interface PasscodeDialogCallback {

		void onCancel();

		void onForgot();
	}
}
