/*
 * Drives the reveal sequence of a FabulousDialog, reading and changing its public fields. When the
 * thumbnail animation starts, the origin view is hidden. When it ends, the reveal image is cleared
 * and hidden. After a 10 ms delay the sheet is collapsed to its peek height, and the image is
 * moved at once to the middle of the peek area. It is then scaled up over scaleDuration and hidden
 * again as the content view appears.
 */
package app.bottomsheet.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.fabulous.FabulousDialog;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.fabulous.ViewPagerBottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ThumbnailAnimationListener implements Animation.AnimationListener {
    public final FabulousDialog fragment;

    public ThumbnailAnimationListener(FabulousDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The origin view is hidden only while the host activity exists and is not finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.originView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.revealImage.setImageResource(android.R.color.transparent);
        // animate() hands back the same animator for this view, and its listener stays set until
        // changed. Clearing it keeps an earlier listener from firing for the next animations.
        fragment.revealImage.animate().setListener(null);
        fragment.revealImage.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // set peek height
                fragment.sheetBehavior.setPeekHeight((int) (fragment.peekHeight * fragment.displayMetrics.density));

                // Collapsing shows the sheet at the peek height set above: dp times density, so
                // 100 at density 2.5 is 250 px.
                ViewPagerBottomSheetBehavior.from(fragment.bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);

                // A fresh layout pass is forced only when the dialog asks for it.
                if (fragment.relayoutSheet) {
                    fragment.bottomSheet.requestLayout();
                }

                // reposition the image
                ViewPropertyAnimator animator = fragment.revealImage.animate();
                // X puts the image centre at the screen centre: width 1080, imageX 100, size 200
                // gives 540-100-100 = 340. For Y, take density 2, height 2000, imageY 1600 and
                // peek 300. The gap below the image is 200 px = 100 dp, and (150-100)·2 = 100, so
                // the move is -100 - yOffset. That leaves the image bottom at half the peek
                // height. Duration 0 makes it a jump.
                animator
                        .translationXBy((fragment.displayMetrics.widthPixels / 2 - fragment.imageX - fragment.imageSize / 2))
                        .translationYBy(-((fragment.peekHeight / 2
                                - (fragment.displayMetrics.heightPixels - fragment.imageY - fragment.imageSize)
                                / fragment.displayMetrics.density) * fragment.displayMetrics.density) - fragment.yOffset)
                        .setDuration(0L)
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The image becomes visible only as the jump starts, so it never
                                // shows at its old place.
                                fragment.revealImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                // scale up view
                                fragment.revealImage.animate().setListener(null);
                                // The ...By calls add to the current scale: at scale 1 with factor
                                // 2, the image ends at 3.
                                fragment.revealImage.animate()
                                        .scaleXBy(fragment.scaleFactor)
                                        .scaleYBy(fragment.scaleFactor)
                                        .setDuration(fragment.scaleDuration)
                                        .setListener(new AnimatorListenerAdapter() {

                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);

                                                fragment.revealImage.animate().setListener(null);
                                                // The enlarged image is hidden before the content is
                                                // shown in its place.
                                                fragment.revealImage.setVisibility(View.GONE);

                                                // show content
                                                fragment.contentView.setVisibility(View.VISIBLE);
                                            }
                                        });
                            }
                        });
            }
        }, 10);

    }

    /**
     * Repeats are ignored.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
