/*
 * Animates each given view to full opacity when enabled or to half when not, with a new
 * FadeListener on each animation.
 */
package app.ads;

import android.view.View;

public final class ViewFader {

    public static void fadeViews(boolean isEnabled, View... views) {
        for (View view : views) {
            float alpha = isEnabled ? 1.0f : 0.5f;
            view.animate()
                    .setListener(new FadeListener())
                    .alpha(alpha)
                    .start();
        }
    }
}
