/*
 * PasscodeContextListener casts the activity's component to this type to inject PasscodeActivity.
 */
package app.norvodex;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;

public interface PasscodeActivityInjector {
    void inject(PasscodeActivity activity);
}
