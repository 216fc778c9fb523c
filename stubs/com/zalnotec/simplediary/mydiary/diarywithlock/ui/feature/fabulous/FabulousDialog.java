// Stand-in for FabulousFilter's fragment (not served): a bottom sheet dialog that grows out of a
// floating button. Built on the app's own FabulousDialogFragment (BottomSheetDialogWrapper), with
// its BezierAnimation and ThumbnailAnimationListener for the reveal.
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.fabulous;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.bottomsheet.transition.BezierAnimation;
import app.bottomsheet.transition.FabulousDialogFragment;
import app.bottomsheet.transition.ThumbnailAnimationListener;

/**
 * A subclass sets contentView (and contentLayout, its main block), animationDuration and peekHeight
 * (dp) in setupDialog before calling super. When originView (the button) is set, a copy of it
 * (revealImage) flies from the button along an arc, the button hides, the copy's circle grows over
 * the sheet and the content shows (ThumbnailAnimationListener); on dismiss the button shows again.
 * Without originView the content shows at once.
 */
public class FabulousDialog extends FabulousDialogFragment {

    public View originView;
    public View contentView;
    public ViewGroup contentLayout;
    public int animationDuration = 500;
    public int peekHeight = 400;

    public ImageView revealImage;
    public View bottomSheet;
    public ViewPagerBottomSheetBehavior<View> sheetBehavior;
    public DisplayMetrics displayMetrics;
    /** Screen position and size (px) of originView. */
    public int imageX;
    public int imageY;
    public int imageSize;
    /** Extra lift (px) of the grown circle. */
    public float yOffset;
    public float scaleFactor;
    public int scaleDuration;
    public boolean relayoutSheet = true;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        displayMetrics = getResources().getDisplayMetrics();
        FrameLayout root = new FrameLayout(requireContext());
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        revealImage = new ImageView(requireContext());
        revealImage.setVisibility(View.GONE);
        dialog.setContentView(root);
        bottomSheet = (View) root.getParent();
        sheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        if (originView == null) {
            return;
        }

        int[] location = new int[2];
        originView.getLocationOnScreen(location);
        imageX = location[0];
        imageY = location[1];
        imageSize = Math.max(1, originView.getWidth());
        scaleFactor = 2f * Math.max(displayMetrics.widthPixels, peekHeight * displayMetrics.density) / imageSize;
        scaleDuration = animationDuration / 2;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        ColorStateList tint = originView.getBackgroundTintList();
        circle.setColor(tint != null ? tint.getDefaultColor() : Color.GRAY);
        revealImage.setBackground(circle);
        if (originView instanceof ImageView) {
            revealImage.setImageDrawable(((ImageView) originView).getDrawable());
        }
        revealImage.setScaleType(ImageView.ScaleType.CENTER);
        root.addView(revealImage, new FrameLayout.LayoutParams(imageSize, imageSize));
        contentView.setVisibility(View.INVISIBLE);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startReveal();
            }
        });
    }

    /** Puts revealImage over originView and flies it to the middle of the sheet's peek. */
    private void startReveal() {
        int[] location = new int[2];
        revealImage.getLocationOnScreen(location);
        revealImage.setTranslationX(imageX - location[0]);
        revealImage.setTranslationY(imageY - location[1]);
        revealImage.setVisibility(View.VISIBLE);
        float toX = displayMetrics.widthPixels / 2 - imageX - imageSize / 2;
        float toY = -((peekHeight / 2 - (displayMetrics.heightPixels - imageY - imageSize) / displayMetrics.density)
                * displayMetrics.density) - yOffset;
        BezierAnimation animation = new BezierAnimation(toX, toY);
        animation.setDuration(animationDuration);
        animation.setAnimationListener(new ThumbnailAnimationListener(this));
        revealImage.startAnimation(animation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (originView != null) {
            originView.setVisibility(View.VISIBLE);
        }
    }
}
