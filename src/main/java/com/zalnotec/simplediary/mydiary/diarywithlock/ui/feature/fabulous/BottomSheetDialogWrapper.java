/*
 * Hosts any content view inside a draggable bottom sheet. Each setContentView overload routes
 * through wrapInBottomSheet, which inflates a coordinator layout, puts the content in its sheet
 * frame and hooks up outside taps and accessibility dismissal. The cancelable field is the shared
 * switch: it is copied into the behavior's hideable flag and checked by the outside-tap and
 * accessibility paths. A sheet that reaches the hidden state cancels the dialog through
 * bottomSheetCallback. Whether outside taps close the dialog comes from setCanceledOnTouchOutside
 * or, failing that, from the theme's windowCloseOnTouchOutside attribute, which is read once.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.fabulous;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

public final class BottomSheetDialogWrapper extends AppCompatDialog {
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Becomes true once canceledOnTouchOutside holds a settled value, either from
     * setCanceledOnTouchOutside or from the theme lookup, so the theme is read at most once.
     */
    public boolean touchOutsideResolved;
    /**
     * Replaced on every wrapInBottomSheet call and null until content is set, which is why
     * setCancelable checks it before use.
     */
    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    public ViewPagerBottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(int newState) {
                    if (newState == ViewPagerBottomSheetBehavior.STATE_HIDDEN) {
                        cancel();
                    }
                }

                @Override
                public void onSlide() {
                }
            };

    /**
     * The layout id is used only when view is null: setContentView(int) passes (id, null, null),
     * while the View overloads pass 0. Inflating with the coordinator as parent but attach false
     * gives the content layout params for that parent without adding it there.
     */
    public View wrapInBottomSheet(
            int layoutResId, View view, ViewGroup.LayoutParams params) {
        final CoordinatorLayout coordinator =
                (CoordinatorLayout) View.inflate(getContext(), R.layout.design_view_pager_bottom_sheet_dialog, null);
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        FrameLayout bottomSheet = coordinator.findViewById(R.id.design_bottom_sheet);
        behavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
        behavior.callback = bottomSheetCallback;
        // hideable takes the current cancelable value; later setCancelable calls update it through
        // the behavior field.
        behavior.hideable = cancelable;
        // Null params keep whatever layout params the view already carries.
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }
        // Tapping outside the sheet cancels the dialog when allowed
        coordinator
                .findViewById(R.id.touch_outside)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // cancelable is read at click time, so a later
                                // setCancelable(false) also applies to a sheet that is already
                                // showing.
                                if (cancelable && isShowing() && shouldWindowCloseOnTouchOutside()) {
                                    cancel();
                                }
                            }
                        });
        // Handle accessibility events
        ViewCompat.setAccessibilityDelegate(
                bottomSheet,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(
                            View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // This runs each time the node info is built, so the announced dismiss
                        // action follows the current cancelable value.
                        if (cancelable) {
                            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                            info.setDismissable(true);
                        } else {
                            info.setDismissable(false);
                        }
                    }

                    @Override
                    public boolean performAccessibilityAction(View host, int action, Bundle args) {
                        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                            cancel();
                            return true;
                        }
                        return super.performAccessibilityAction(host, action, args);
                    }
                });
        return coordinator;
    }

    /**
     * Reads the theme flag lazily, defaulting to true when the attribute is absent, and caches it.
     * An earlier setCanceledOnTouchOutside call marks the value resolved, so the theme never
     * overrides an explicit choice.
     */
    private boolean shouldWindowCloseOnTouchOutside() {
        if (!touchOutsideResolved) {
            TypedArray array =
                    getContext()
                            .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = array.getBoolean(0, true);
            array.recycle();
            touchOutsideResolved = true;
        }
        return canceledOnTouchOutside;
    }

    /**
     * Only a zero themeId is resolved. For example, new BottomSheetDialogWrapper(context, 0) takes
     * the current theme's bottomSheetDialogTheme resource, or the fixed light bottom-sheet style
     * if that attribute is absent. Any nonzero id passes through unchanged.
     */
    public static int getThemeResId(Context context, int themeId) {
        if (themeId == 0) {
            // first we try and check for our bottom sheet theme
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                // if that fails, we try from Theme.Design
                themeId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeId;
    }

    public BottomSheetDialogWrapper(Context context, int theme) {
        // The theme id is resolved before super runs because the dialog takes its theme at
        // construction. The title feature below must be requested before any content is set,
        // because Android refuses window features requested after content is added.
        super(context, getThemeResId(context, theme));
        // We hide the title bar for any style configuration.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window fill the screen so the coordinator spans the whole window instead of
        // wrapping the sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Skips the update when the value is unchanged; super has already received the new value
        // either way.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.hideable = cancelable;
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Asking for outside-tap cancellation also turns cancelable on, because the outside-tap
        // listener checks cancelable first. Passing false leaves cancelable as it is.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        touchOutsideResolved = true;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Each overload hands the dialog the wrapping coordinator rather than the raw content.
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }
}
