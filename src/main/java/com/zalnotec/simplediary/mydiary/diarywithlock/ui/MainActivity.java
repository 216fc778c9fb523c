/*
 * Hosts the app's navigation graph and runs one pending action stored in shared preferences under
 * prefAction. initialize registers PrefActionReceiver for the local ACTION_GOTO_ACTION broadcast
 * and then sends that broadcast itself. A stored action is therefore handled at start, and again
 * whenever another sender fires the broadcast while the activity lives. It also starts Firebase
 * Analytics and reads the app39 database node once, and onDestroy clears the static isResumed flag
 * and unregisters the receiver.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBinding;

import com.zalnotec.simplediary.mydiary.diarywithlock.App;
import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

import bundle.BundleHelper;
import databinding.ActivityMainBinding;
import main.AppConfigListener;
import base.BaseActivity;
import app.diary.write.WriteMode;

import java.util.Objects;

public class MainActivity extends BaseActivity {

    public boolean firstLaunch = true;

    /**
     * Static, so it is shared across instances; initialize sets it true and onDestroy sets it
     * false.
     */
    public static boolean isResumed;

    /**
     * A single instance is kept so that the register call in initialize and the unregister call in
     * onDestroy refer to the same receiver.
     */
    public PrefActionReceiver actionReceiver = new PrefActionReceiver();

    public String savedContent;
    public String savedTitle;
    public String savedSubtitle;
    public String savedDate;
    public String savedMood;
    public Integer savedPosition;

    @Override
    public final ViewBinding createBinding() {
        // The view is inflated with no parent, and its root must be a ConstraintLayout or the cast
        // below throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        Objects.requireNonNull(view, "rootView");
        ConstraintLayout layout = (ConstraintLayout) view;
        return new ActivityMainBinding(layout);
    }

    private class PrefActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The broadcast carries no data; the action comes from prefs, and an empty or missing
            // value means nothing is pending.
            String goToAction = sharePref.get("prefAction", "", String.class);

            if (TextUtils.isEmpty(goToAction)) {
                return;
            }

            switch (goToAction) {
                case "actionCreateTask": {
                    try {
                        NavController controller = Navigation.findNavController(findViewById(R.id.nav_host_fragment));
                        NavDestination destination = controller.getCurrentDestination();
                        // Open the editor only when it is not already on screen
                        if (destination != null && destination.getId() != R.id.writeDiaryFragment) {
                            // Opens the editor in NEW mode, dated now, and pops the back stack to
                            // homeFragment while keeping homeFragment, so Back from the editor
                            // lands on the home screen.
                            controller.navigate(R.id.toMoveWriteDiary,
                                    BundleHelper.create(Pair.create("extrasScreenFrom", WriteMode.NEW),
                                            Pair.create("extrasDate", System.currentTimeMillis())),
                                    new NavOptions.Builder().setPopUpTo(R.id.homeFragment, false).build());
                        }
                    } catch (Exception e) {
                        // Failures in the lookup or in navigation, such as no nav host yet, are
                        // only logged, and the stored action is still cleared below.
                        e.printStackTrace();
                    }
                    break;
                }
                case "actionClickItem":
                    break;
            }

            // Cleared after every non-empty value, including unknown actions, actionClickItem and
            // failed navigation, so each stored action runs at most once.
            sharePref.put("prefAction", "");
        }
    }

    @Override
    public final void initialize() {
        MainActivity.isResumed = true;

        // The receiver is registered before the send below, because a broadcast with no matching
        // receiver is dropped.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.actionReceiver, new IntentFilter("ACTION_GOTO_ACTION"));
        // An action stored while the app was closed (the pinned notification's add button) runs
        // once the navigation host is up.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_GOTO_ACTION"));

        // Called only to create the analytics instance; the returned object is not kept.
        FirebaseAnalytics.getInstance(this);
        // Reads the app39 child of the database root a single time, and AppConfigListener receives
        // this activity.
        FirebaseDatabase.getInstance().getReference().child("app39").addListenerForSingleValueEvent(new AppConfigListener(this));
    }

    @Override
    public final void onDestroy() {
        App.instance.adsPaused = false;
        MainActivity.isResumed = false;
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
