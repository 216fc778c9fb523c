/*
 * Writes every change of the switch to preferences, so the stored flag also follows changes made
 * with setChecked from code.
 */
package sync;

import android.widget.CompoundButton;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

/**
 * Stores the auto-sync switch in prefAutoSync. The switch is turned only through its row, which
 * is premium-gated (SetQuestionClickListener kind 2).
 */
public final class AutoSyncCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SyncFragment fragment;

    public AutoSyncCheckListener(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is boxed to Boolean, so put stores it with putBoolean.
        fragment.syncViewModel.preferences.put("prefAutoSync", isChecked);
    }
}
