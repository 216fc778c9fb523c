/*
 * Click handler that opens the stored write page fragment's mood picker by calling showMoodPicker.
 */
package app.diary.write2;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final WriteDiaryFragment2 fragment;

    public BackClickListener(WriteDiaryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showMoodPicker();
    }
}
