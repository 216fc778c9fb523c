/*
 * Prepares a row's fade-in without starting it; the caller owns the animator list and decides when
 * it runs.
 */
package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

/**
 * Entrance animation pieces for list rows.
 */
public final class AnimationUtils {

    /** Starts the view transparent and adds its fade-in to the animators. */
    public static void applyInitialState(List<Animator> animators, View view) {
        view.setAlpha(0f);
        animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
    }
}
