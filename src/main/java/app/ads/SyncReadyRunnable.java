package app.ads;

import android.util.Log;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

import java.util.Objects;

/**
 * Runs when Drive folder setup completes: marks the helper ready and turns off the sync screen's
 * loading state.
 */
public final class SyncReadyRunnable implements  k7.a_2 {
    public final DriveHelper helper;
    public SyncReadyRunnable(DriveHelper helper) {
        this.helper = helper;
    }
    @Override
    public final void run() {
        DriveHelper itself = this.helper;
        Objects.requireNonNull(itself);
        Log.e("Google driver: ", "Ready to Sync");
        itself.ready = true;
        DriveHelper.DriveSyncListener listener = itself.listener;
        if (listener != null) {
            ((SyncFragment) ((com.google.firebase.crashlytics.internal.common.e_2) listener).c).viewModel.loading.k(Boolean.FALSE);
        }
    }
}
