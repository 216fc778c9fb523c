package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hanks.passcodeview.PasscodeView;

/**
 * Binding of activity_passcode: the forgot link and the passcode view.
 */
public final class ActivityPasscodeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView buttonForgot;
    public final PasscodeView passcodeView;

    public ActivityPasscodeBinding(FrameLayout rootView, TextView buttonForgot, PasscodeView passcodeView) {
        this.rootView = rootView;
        this.buttonForgot = buttonForgot;
        this.passcodeView = passcodeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
