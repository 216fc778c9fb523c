/*
 * Saves the quote switch to preferences on every change. The checked state is written as it is
 * under prefShowQuote: true when checked, false when not. The button itself is unused.
 */
package app.settingscreen;

import android.widget.CompoundButton;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

public final class ShowQuoteCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingFragment fragment;

    public ShowQuoteCheckListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.preferences.putBoolean("prefShowQuote", isChecked);
    }
}
