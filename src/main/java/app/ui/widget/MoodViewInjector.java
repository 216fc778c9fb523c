/*
 * Declares the injection entry point that supplies a MoodView's dependencies.
 */
package app.ui.widget;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;

public interface MoodViewInjector {

    void inject(MoodView moodView);
}
