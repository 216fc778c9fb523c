/*
 * Smoke run of the app. It finds the launcher activity through the package manager, builds it
 * fully and lets the main looper settle, then follows whatever activity that screen started, for
 * at most five screens. show() lays each screen out at a fixed 540 x 960 so that both the text
 * dump and the bitmap have real bounds. collectTexts() walks the visible view tree depth first.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric: the launcher activity from the manifest, then every activity the
 * app hands on to. On the first run it accepts the policy page as a user would. Each screen's
 * texts are printed and a PNG of it is written under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first matching activity; an empty result throws IndexOutOfBoundsException and
        // ends the run.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        // Reuses the launch intent with an explicit class, so the first screen gets the same
        // action and category as a real launch.
        Intent next = launch.setClassName(app, launcher.activityInfo.name);
        // The cap of five screens stops the run if screens keep starting one another; a null next
        // ends it sooner.
        for (int screen = 1; next != null && screen <= 5; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs main-looper work scheduled up to five seconds ahead, delayed posts included, so
            // a screen that moves on after a delay has done so before it is read.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            show(activity, screen);
            // getNextStartedActivity() removes the intent it returns, so the second call below
            // sees what the click starts.
            next = shadowOf(activity).getNextStartedActivity();
            View accept = activity.findViewById(R.id.footer_tv1);
            // The accept view is clicked when the screen started nothing by itself and the view is
            // visible; otherwise the loop moves on or ends.
            if (next == null && accept != null && accept.isShown()) {
                System.out.println("-- accepting the policy page");
                accept.performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    /** Prints the texts on the screen and writes a PNG of it. */
    static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force 540 x 960 whatever the views ask for; layout then puts the root at
        // the origin so draw() fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/start-" + screen + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored; FileOutputStream throws if the
            // target folder does not exist in the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file + ")");
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown() is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
