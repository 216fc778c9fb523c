package databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.AdsBinding;
import app.ui.binding.NorvoDexBinding;

/**
 * Binding of fragment_pass_lock (NorvoDexFragment). The switches and the three rows are shared
 * with NorvoDexBinding, the name the norvodex listeners cast to.
 */
public final class FragmentPassLockBinding extends NorvoDexBinding {
    public final AdsBinding ads;
    public final LinearLayout enableButton;
    public final LinearLayout fingerprintEnableButton;
    public final LinearLayout setPasswordButton;
    public final LinearLayout setQuestionButton;
    public final MaterialToolbar toolbar;

    public FragmentPassLockBinding(LinearLayout rootView, AdsBinding ads, LinearLayout enableButton,
                                   LinearLayout fingerprintEnableButton, LinearLayout setPasswordButton,
                                   LinearLayout setQuestionButton, SwitchCompat fingerprintSwitch,
                                   SwitchCompat passcodeSwitch, MaterialToolbar toolbar) {
        super(rootView, setPasswordButton, setQuestionButton, fingerprintEnableButton, passcodeSwitch, fingerprintSwitch);
        this.ads = ads;
        this.enableButton = enableButton;
        this.fingerprintEnableButton = fingerprintEnableButton;
        this.setPasswordButton = setPasswordButton;
        this.setQuestionButton = setQuestionButton;
        this.toolbar = toolbar;
    }
}
