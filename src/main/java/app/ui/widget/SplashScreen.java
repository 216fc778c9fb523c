/*
 * Inflates the splash layout for an activity and keeps its root, wrapper and ads-message views.
 * openNextScreen then leaves the splash. When showSetScreen is set and the passcode preference is
 * on, it starts the passcode activity in check mode and waits for a result. Otherwise it starts
 * nextActivity and finishes the splash activity.
 */
package app.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;

import prefs.PrefsManager;

public final class SplashScreen {
    public Activity activity;
    public View rootView;
    public RelativeLayout wrapperLayout;
    public View adsMessageView;

    public TextView titleView;
    public TextView subtitleView;

    public int flags = 0;

    public int logoResId;

    public Class<?> nextActivity = null;


    public final void openNextScreen(PrefsManager prefsManager, boolean showSetScreen) {
        // show passcode to enter
        if (showSetScreen && prefsManager.getBoolean("prefEnablePasscode", false)) {
            Intent intent = new Intent(activity, PasscodeActivity.class);
            // The mode is sent as an ordinal, so reordering PasscodeMode constants changes what the
            // passcode screen does.
            intent.putExtra("data", PasscodeActivity.PasscodeMode.CHECK.ordinal());
            // Request code 4 identifies this result in the activity's onActivityResult; the
            // activity is not finished here, so it stays alive to receive the result.
            activity.startActivityForResult(intent, 4);
        } else {
            Intent intent = new Intent(activity, nextActivity);
            activity.startActivity(intent);
            // Finishing removes the splash activity from the back stack, so Back from the next
            // screen does not return here.
            activity.finish();
        }
    }

    public SplashScreen(Activity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.activity_splash, null);
        wrapperLayout = rootView.findViewById(R.id.splash_wrapper_rl);
        adsMessageView = rootView.findViewById(R.id.tv_message_ads);
    }
}
