package app.dialog;

import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

import sync.SyncManager;

public final class SyncCallback implements SyncManager.SyncListener, ads.SyncManager.ResultListener {

  public final Object owner;

  public SyncCallback(final Object callback) {
    this.owner = callback;
  }

  @Override
  public final void onComplete(final boolean success) {
    SyncFragment fragment = (SyncFragment) owner;
    // Runs on both outcomes, before any toast. Only a success updates the last sync time.
    fragment.viewModel.loading.k(false);
    if (success) {
      fragment.updateLastSyncTime();
      Toast.makeText(fragment.requireContext(), R.string.success,
          Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(
          fragment.requireContext(), R.string.unknow_error, Toast.LENGTH_SHORT)
          .show();
    }
  }
}
