package main;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;

/**
 * Reads the app's remote config node into MainActivity's saved* fields, one child value each
 * (content, title, subtitle, date, mood, position). The exit prompt reads them.
 */
public final class AppConfigListener implements ValueEventListener {
    public final MainActivity activity;

    public AppConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        activity.savedContent = snapshot.child("content").getValue(String.class);
        activity.savedTitle = snapshot.child("title").getValue(String.class);
        activity.savedSubtitle = snapshot.child("subtitle").getValue(String.class);
        activity.savedDate = snapshot.child("date").getValue(String.class);
        activity.savedMood = snapshot.child("mood").getValue(String.class);
        activity.savedPosition = snapshot.child("position").getValue(Integer.class);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.w("AppConfigListener", error.getMessage());
    }
}
