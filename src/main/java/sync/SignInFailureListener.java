/*
 * Failure callback of the Google sign-in task. It shows the generic error toast, then has the
 * fragment redraw its account views from whatever state sign-in left.
 */
package sync;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

/**
 * Sign-in failed or was cancelled: says so and shows the signed-out state.
 */
public final class SignInFailureListener implements OnFailureListener {
    public final SyncFragment fragment;

    public SignInFailureListener(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        // requireContext() throws IllegalStateException if the fragment is no longer attached when
        // the failure arrives.
        Toast.makeText(fragment.requireContext(), R.string.unknow_error, Toast.LENGTH_SHORT).show();
        fragment.updateAccountUi();
    }
}
