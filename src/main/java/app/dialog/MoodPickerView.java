/*
 * Holds the anchor view, the tooltip that shows the mood list, and the callback; the handlers that
 * use listener cast it to WriteDiaryFragment2.MoodPickerCallback.
 */
package app.dialog;

import android.view.View;

import sync.SyncManager;

public final class MoodPickerView {

  public View view;
  public SyncManager presenter;
  public MoodPickerListener listener;

  public MoodPickerView(View view, MoodPickerListener listener) {
    this.view = view;
    this.listener = listener;
  }

  public interface MoodPickerListener {
  }
}
