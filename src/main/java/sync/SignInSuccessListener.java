/*
 * Success callback of the sign-in task that is also the DriveHelper's sync listener, so one object
 * starts the Drive setup and hears back from it. It redraws the account views first, then raises
 * the loading flag and starts initialisation.
 */
package sync;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

import app.ads.DriveHelper;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

/**
 * Signed in: shows the account, then sets up Drive with loading shown until the app folders are
 * ready (SyncReadyRunnable turns it off through this listener).
 */
public final class SignInSuccessListener implements OnSuccessListener<GoogleSignInAccount>, DriveHelper.DriveSyncListener {
    public final SyncFragment fragment;

    public SignInSuccessListener(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GoogleSignInAccount account) {
        fragment.updateAccountUi();
        // Set before initialize() so this object is already the listener when setup begins.
        fragment.syncViewModel.backupHelper.listener = this;
        fragment.syncViewModel.loadingLiveData.setValue(Boolean.TRUE);
        fragment.syncViewModel.backupHelper.initialize();
    }
}
