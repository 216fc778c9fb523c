/*
 * Completion action of DriveHelper's folder setup: marks the helper ready, and if a listener is
 * set, ends the sync screen's loading state.
 */
package app.ads;

import android.util.Log;

import io.reactivex.functions.Action;

import sync.SignInSuccessListener;

import java.util.Objects;

public final class SyncReadyRunnable implements  Action {
    public final DriveHelper helper;
    public SyncReadyRunnable(DriveHelper helper) {
        this.helper = helper;
    }
    @Override
    public final void run() {
        DriveHelper driveHelper = this.helper;
        Objects.requireNonNull(driveHelper);
        Log.e("Google driver: ", "Ready to Sync");
        driveHelper.ready = true;
        DriveHelper.DriveSyncListener listener = driveHelper.listener;
        // The listener is cast to SignInSuccessListener, so any other implementation would throw
        // ClassCastException here.
        if (listener != null) {
            // Runs on the io thread of the folder setup, so the value is posted.
            ((SignInSuccessListener) listener).fragment.syncViewModel.loadingLiveData.postValue(Boolean.FALSE);
        }
    }
}
