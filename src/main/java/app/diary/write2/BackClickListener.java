package app.diary.write2;

import android.view.View;

/**
 * A click opens the mood picker.
 */
public final class BackClickListener implements View.OnClickListener {
    public final MoodListFragment fragment;

    public BackClickListener(MoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showMoodPicker();
    }
}
