package p6;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import sync.SyncManager;

/**
 * Stand-in for SimpleTooltip (io.github.douglasjunior androidSimpleTooltip, not served), as
 * WriteDiaryFragment2 builds it: a PopupWindow holding the builder's content view under an arrow,
 * shown below its anchor view. It closes on dismiss(), when the anchor leaves the window, and
 * (builder.showArrow) on a touch outside it; the builder's onDismissListener is then told.
 */
public class SimpleTooltip extends SyncManager {
    public final Builder builder;
    public final PopupWindow popup;
    /** The popup's content: the arrow above the builder's content view. */
    public final LinearLayout contentLayout;
    /** The anchor's root view, where showing is posted. */
    public final View rootView;
    /** True once dismissed. */
    public boolean dismissed;
    /** Places the popup by the anchor once the content has its size. */
    public final ViewTreeObserver.OnGlobalLayoutListener locationLayoutListener;
    /** Closes the popup once the anchor is no longer shown. */
    public final ViewTreeObserver.OnGlobalLayoutListener autoDismissLayoutListener;

    public SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        View anchor = builder.anchorView;
        rootView = anchor.getRootView();

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Only showArrow is read. arrowDirection is ignored and the arrow always sits above the
        // content, while SimpleTooltip places the tooltip by its gravity and the arrow by its
        // direction.
        if (builder.showArrow) {
            ImageView arrow = new ImageView(context);
            arrow.setImageDrawable(builder.arrowDrawable);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight);
            arrowParams.leftMargin = (int) builder.margin;
            contentLayout.addView(arrow, arrowParams);
        }
        // The content view is used as given, and textViewId, backgroundColor and textColor are not
        // read. SimpleTooltip puts its text into the view with textViewId and builds a coloured
        // default text view when no content view is set.
        View content = builder.contentView;
        content.setPadding((int) builder.padding, (int) builder.padding, (int) builder.padding, (int) builder.padding);
        contentLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popup = new PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(builder.showArrow);
        locationLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Once, after the content's first layout: places the popup by its measured size.
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (popup.isShowing() && anchor.isShown()) {
                    popup.update(anchor, 0, (int) builder.overlayOffset, -1, -1);
                }
            }
        };
        autoDismissLayoutListener = () -> {
            if (!anchor.isShown()) {
                dismiss();
            }
        };
        popup.setOnDismissListener(() -> {
            dismissed = true;
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(locationLayoutListener);
            contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(autoDismissLayoutListener);
            if (builder.onDismissListener != null) {
                builder.onDismissListener.onDismiss(this);
            }
        });
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dismiss();
            }
        });
    }

    /** Shows the popup below the anchor, unless it was dismissed or the anchor is gone. */
    public void show() {
        View anchor = builder.anchorView;
        if (!dismissed && anchor.isShown() && anchor.getWindowToken() != null) {
            popup.showAsDropDown(anchor, 0, (int) builder.overlayOffset);
        }
    }

    @Override
    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            dismissed = true;
        }
    }

    /**
     * The tooltip's settings, read by the constructor. Negative sizes and zero colours mean "not
     * set"; WriteDiaryFragment2 fills them from resources before building.
     */
    public static final class Builder {
        public final Context context;
        /** Animated (unused: the stand-in does not animate). */
        public boolean animated;
        /** Content view. */
        public View contentView;
        /** Id of the text view inside the content (0: none). */
        public int textViewId;
        /** Anchor view. */
        public View anchorView;
        /** Arrow direction (4: not set, then 1, pointing up at the anchor). */
        public int arrowDirection = 4;
        /** Vertical gap between the anchor and the tooltip. */
        public float overlayOffset = -1f;
        /** Arrow drawable. */
        public Drawable arrowDrawable;
        /** Shows the arrow and closes the tooltip on a touch outside it. */
        public boolean showArrow;
        /** Margin (the arrow's distance from the tooltip's left edge). */
        public float margin = -1f;
        /** Padding around the content. */
        public float padding = -1f;
        /** Animation padding (unused). */
        public float animationPadding = -1f;
        /** Told when the tooltip closes. */
        public SyncManager.SyncListener onDismissListener;
        /** Animation duration (unused). */
        public long animationDuration;
        /** Background colour of the default text view. */
        public int backgroundColor;
        /** Text colour of the default text view. */
        public int textColor;
        /** Arrow colour. */
        public int arrowColor;
        /** Arrow height. */
        public float arrowHeight;
        /** Arrow width. */
        public float arrowWidth;
        /** Overlay colour (unused: no overlay). */
        public int overlayColor;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
