/*
 * Holds the root, the three tappable setting rows and the two switches of the lock settings
 * screen; they are gathered in the constructor and read by field. The class is left open for
 * extension, so a subclass that passes the same views to super shares every reference with these
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_pass_lock under the names the norvodex listeners read. NorvoDexFragment's
 * databinding.FragmentPassLockBinding extends it, so both names reach the same views.
 */
public class NorvoDexBinding implements ViewBinding {
    public final LinearLayout rootView;
    /** buttonSetPassword */
    public final LinearLayout changePasscodeRow;
    /** buttonSetQuestion */
    public final LinearLayout securityQuestionRow;
    /** buttonFingerprintEnable */
    public final LinearLayout fingerprintRow;
    public final SwitchCompat passcodeSwitch;
    public final SwitchCompat fingerprintSwitch;

    /**
     * The three rows come before the two switches, so argument order matters. Swapping
     * passcodeSwitch and fingerprintSwitch still compiles, but then each field holds the other
     * setting's switch.
     */
    public NorvoDexBinding(LinearLayout rootView, LinearLayout changePasscodeRow, LinearLayout securityQuestionRow,
                           LinearLayout fingerprintRow, SwitchCompat passcodeSwitch, SwitchCompat fingerprintSwitch) {
        this.rootView = rootView;
        this.changePasscodeRow = changePasscodeRow;
        this.securityQuestionRow = securityQuestionRow;
        this.fingerprintRow = fingerprintRow;
        this.passcodeSwitch = passcodeSwitch;
        this.fingerprintSwitch = fingerprintSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
