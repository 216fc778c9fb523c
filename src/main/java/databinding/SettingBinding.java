package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_settings: the rows, the two switches, the toolbar and the version line. The
 * banner slots are checked by SettingFragment but not kept.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout buttonChangeMoodStyle;
    public final LinearLayout buttonChangeNorvodex;
    public final LinearLayout buttonChangeTheme;
    public final LinearLayout buttonExport;
    public final LinearLayout buttonFeedback;
    public final LinearLayout buttonLanguage;
    public final LinearLayout buttonLikeFb;
    public final LinearLayout buttonMoreApp;
    public final LinearLayout buttonNotification;
    public final LinearLayout buttonPrivacyPolicy;
    public final LinearLayout buttonRate;
    public final LinearLayout buttonShare;
    public final LinearLayout buttonSync;
    public final SwitchCompat swEnableSkipSelectionMood;
    public final SwitchCompat swSkipQuote;
    public final MaterialToolbar toolbar;
    public final TextView tvVersion;

    public SettingBinding(LinearLayout rootView, FrameLayout adsContainer, FrameLayout adsGroup,
            LinearLayout buttonChangeMoodStyle, LinearLayout buttonChangeNorvodex, LinearLayout buttonChangeTheme,
            LinearLayout buttonExport, LinearLayout buttonFeedback, LinearLayout buttonLanguage,
            LinearLayout buttonLikeFb, LinearLayout buttonMoreApp, LinearLayout buttonNotification,
            LinearLayout buttonPrivacyPolicy, LinearLayout buttonRate, LinearLayout buttonShare,
            LinearLayout buttonSync, SwitchCompat swEnableSkipSelectionMood, SwitchCompat swSkipQuote,
            MaterialToolbar toolbar, TextView tvVersion) {
        this.rootView = rootView;
        this.buttonChangeMoodStyle = buttonChangeMoodStyle;
        this.buttonChangeNorvodex = buttonChangeNorvodex;
        this.buttonChangeTheme = buttonChangeTheme;
        this.buttonExport = buttonExport;
        this.buttonFeedback = buttonFeedback;
        this.buttonLanguage = buttonLanguage;
        this.buttonLikeFb = buttonLikeFb;
        this.buttonMoreApp = buttonMoreApp;
        this.buttonNotification = buttonNotification;
        this.buttonPrivacyPolicy = buttonPrivacyPolicy;
        this.buttonRate = buttonRate;
        this.buttonShare = buttonShare;
        this.buttonSync = buttonSync;
        this.swEnableSkipSelectionMood = swEnableSkipSelectionMood;
        this.swSkipQuote = swSkipQuote;
        this.toolbar = toolbar;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
