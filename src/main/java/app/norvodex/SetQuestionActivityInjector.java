/*
 * SetQuestionContextListener casts the activity's component to this type to inject
 * SetQuestionActivity.
 */
package app.norvodex;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;

public interface SetQuestionActivityInjector {
    void inject(SetQuestionActivity activity);
}
