/*
 * Handles a click on the backup row by resetting the sync time and then starting the sync on the
 * fragment.
 */
package sync;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

/**
 * Backup row: clears the last sync time, as SyncManager.autoSync does, so the sync runs in full,
 * then starts it.
 */
public final class BackupClickListener implements View.OnClickListener {
    public final SyncFragment fragment;

    public BackupClickListener(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 0L and not 0, so put stores a Long through putLong rather than an int.
        fragment.syncViewModel.preferences.put("prefLastSync", 0L);
        fragment.startSync();
    }
}
