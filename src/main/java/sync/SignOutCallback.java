/*
 * Runs when the sign-out confirm dialog is accepted: builds a sign-in client from the shared
 * options, signs out, and redraws the account views.
 */
package sync;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.dialog.ConfirmDialog;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;
import utils.SignInOptionsFactory;

/**
 * Sign-out confirmed: signs the Google account out and shows the signed-out state.
 */
public final class SignOutCallback extends ConfirmDialog.ConfirmCallback {
    public final SyncFragment fragment;

    public SignOutCallback(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // The returned task is not waited on, so updateAccountUi() runs right after sign-out is
        // started.
        GoogleSignIn.getClient(fragment.requireContext(), SignInOptionsFactory.getSignInOptions()).signOut();
        fragment.updateAccountUi();
    }
}
