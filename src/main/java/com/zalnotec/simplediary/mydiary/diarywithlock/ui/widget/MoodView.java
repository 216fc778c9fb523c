/*
 * Shows a mood's PNG from the app assets. The folder comes from the "prefMood" preference (default
 * "emoji") and the file from the lowercased enum name.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.widget.BaseMoodView;

import com.bumptech.glide.Glide;

import image.ImageLoader;

import javax.inject.Inject;

import model.Mood;

import prefs.PrefsManager;

public class MoodView extends BaseMoodView {

    /**
     * Filled by injection. loadMood reads it, so it must be set before setData or loadMood runs.
     */
    @Inject
    public PrefsManager preferences;

    public MoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(Mood mood) {
        loadMood(mood, false);
    }

    public final void loadMood(Mood mood, boolean blur) {
        String fileName = mood.name();

        String path = "file:///android_asset/mood/"
                + preferences.get("prefMood", "emoji", String.class) + "/"
                + fileName.toLowerCase() + ".png";

        // true takes the blocking Glide path, false the ImageLoader path that setData always uses.
        if (blur) {
            // Loads the bitmap synchronously on the calling thread
            try {
                setImageBitmap(Glide.with(getContext())
                        .asBitmap()
                        .load(path)
                        .submit()
                        .get());
            } catch (Exception e) {
                // On failure the stack trace is printed and the view keeps whatever image it had.
                e.printStackTrace();
            }
        } else {
            ImageLoader.load(this, path);
        }
    }
}
