/*
 * Hands every click to navigateUp() of the SyncFragment given at construction, so the fragment
 * itself decides where its toolbar back arrow leads.
 */
package sync;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

/**
 * Toolbar back arrow of the sync screen.
 */
public final class NavigateUpClickListener implements View.OnClickListener {
    public final SyncFragment fragment;

    public NavigateUpClickListener(SyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateUp();
    }
}
