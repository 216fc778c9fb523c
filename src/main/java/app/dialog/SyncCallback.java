/*
 * One class serving two callbacks that expect different owner types. onDismiss runs when the mood
 * tooltip closes and expects a MoodPickerView. onComplete runs after a sync and expects a
 * SyncFragment. Passing the wrong owner fails with ClassCastException when that callback fires.
 */
package app.dialog;

import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncFragment;

import sync.SyncManager;

public final class SyncCallback implements SyncManager.SyncListener, app.ads.SyncManager.SyncCallback {

  public final Object owner;

  public SyncCallback(final Object owner) {
    this.owner = owner;
  }

  /**
   * The mood tooltip closed (owner is its MoodPickerView): the page may build a new one on the next
   * tap.
   */
  @Override
  public final void onDismiss(final SyncManager tooltip) {
    ((app.diary.write2.WriteDiaryFragment2.MoodPickerCallback) ((MoodPickerView) owner).listener).fragment.moodPopup = null;
  }

  @Override
  public final void onComplete(final boolean success) {
    SyncFragment fragment = (SyncFragment) owner;
    // The loading flag is cleared first, whatever the outcome; on success the last sync time is
    // also updated before the toast.
    fragment.syncViewModel.loadingLiveData.setValue(false);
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
