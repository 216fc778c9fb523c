package app.ads;

import android.animation.AnimatorListenerAdapter;

/**
 * The listener ViewFader gives each fade; the fade needs no callback, so it does nothing.
 */
public final class FadeListener extends AnimatorListenerAdapter {
}
