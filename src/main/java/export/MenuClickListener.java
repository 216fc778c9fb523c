/*
 * One click handler serves two screens, chosen by type. Type 0 asks an ExportFragment for storage
 * permission and passes an ExportTaskRunnable. Any other value sends a SettingFragment to the sync
 * destination.
 */
package export;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;

import app.ui.BaseFragment;

public final class MenuClickListener implements View.OnClickListener {
    // 0: start the export on an ExportFragment; otherwise open sync from a SettingFragment
    public final int type;
    /**
     * Its runtime class must match type: 0 needs an ExportFragment and other values need a
     * SettingFragment. Otherwise the cast in onClick throws ClassCastException.
     */
    public final BaseFragment target;

    public MenuClickListener(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ExportFragment exportFragment = (ExportFragment) this.target;
                exportFragment.requestStoragePermission(new ExportTaskRunnable(exportFragment));
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) this.target;
                settingFragment.navigateTo(R.id.toSync);
                return;
        }
    }
}
