/*
 * Saves the mood switch to preferences on every change, storing the inverse of the checked state
 * under prefShowChangeMood.
 */
package app.settingscreen;

import android.widget.CompoundButton;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

public final class ShowMoodCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingFragment fragment;

    public ShowMoodCheckListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the switch writes false, and unchecking it writes true.
        fragment.preferences.putBoolean("prefShowChangeMood", !isChecked);
    }
}
