// Stand-in for FabulousFilter's ViewPagerBottomSheetBehavior (not served): Material's bottom sheet
// behavior under the name and members the app's bottom sheet code uses.
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.fabulous;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior set on design_bottom_sheet (app:layout_behavior). callback hears the sheet's
 * state changes and slides; hideable takes effect at the sheet's next layout.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetCallback callback;
    public boolean hideable;

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (callback != null) {
                    callback.onStateChanged(newState);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (callback != null) {
                    callback.onSlide();
                }
            }
        });
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        setHideable(hideable);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /** The behavior of a sheet view laid out in a CoordinatorLayout. */
    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }

    /** Told when the sheet changes state (BottomSheetBehavior.STATE_*) and while it slides. */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(int newState);

        public abstract void onSlide();
    }
}
