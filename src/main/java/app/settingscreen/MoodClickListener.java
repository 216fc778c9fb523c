/*
 * Click handler for the settings screen that opens the change-mood screen through the fragment's
 * navigation action with that destination id; the clicked view is ignored.
 */
package app.settingscreen;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

public final class MoodClickListener implements View.OnClickListener {

    public final SettingFragment fragment;

    public MoodClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.navigateTo(R.id.toChangeMood);
    }
}
