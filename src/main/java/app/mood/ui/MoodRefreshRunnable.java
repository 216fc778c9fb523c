/*
 * Holds a ChangeMoodStyleFragment and, when run, calls only its navigateUp. Any delay or choice of
 * thread comes from whoever runs it.
 */
package app.mood.ui;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;

public final class MoodRefreshRunnable implements Runnable {

    public final ChangeMoodStyleFragment fragment;

    public MoodRefreshRunnable(ChangeMoodStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigateUp();
    }

}
