/*
 * Applies a mood tapped in the tooltip list to the diary entry being written, shows that mood on
 * the page, publishes the change, and closes the tooltip.
 */
package app.dialog;

import recycler.ImageModel;
import app.ui.binding.MoodDisplayBinding;
import model.Mood;
import ui.adapter.MoodAdapter;
import listener.DeleteListener;
import app.ui.BaseFragment;
import app.diary.write2.WriteDiaryFragment2;

public final class MoodSelectListener implements DeleteListener {

  public final MoodPickerView picker;

  public MoodSelectListener(final MoodPickerView picker) {
    this.picker = picker;
  }

  @Override
  public final void onItemClick(final ImageModel adapter, final int position) {
    MoodAdapter item = (MoodAdapter) adapter.getItem(position);
    // A position with no item is ignored, and the tooltip stays open.
    if (item != null) {
      final Mood mood = item.mood;
      final WriteDiaryFragment2.MoodPickerCallback callback =
          (WriteDiaryFragment2.MoodPickerCallback) picker.listener;
      callback.entry.setMood(mood);
      final BaseFragment fragment = callback.fragment;
      ((MoodDisplayBinding) fragment.binding).moodView.setData(mood);
      WriteDiaryFragment2.publishChanges(callback.fragment);
      // presenter must be set before any tap reaches this handler.
      picker.presenter.dismiss();
    }
  }
}
