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
 * Stand-in for SimpleTooltip (io.github.douglasjunior androidSimpleTooltip, not served) under the
 * R8 names WriteDiaryFragment2 uses: a PopupWindow holding the builder's content view under an
 * arrow, shown below its anchor view. It closes on dismiss() / a(), when the anchor leaves the
 * window, and (builder.i) on a touch outside it; the builder's listener (m) is then told.
 */
public class SimpleTooltip extends SyncManager {
    public final Builder builder;
    public final PopupWindow popup;
    /** The popup's content: the arrow above the builder's content view. */
    public final LinearLayout m;
    /** The anchor's root view, where showing is posted. */
    public final View u;
    /** True once dismissed. */
    public boolean C;
    /** Places the popup by the anchor once the content has its size. */
    public final ViewTreeObserver.OnGlobalLayoutListener H;
    /** Closes the popup once the anchor is no longer shown. */
    public final ViewTreeObserver.OnGlobalLayoutListener L;

    public SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        View anchor = builder.e;
        u = anchor.getRootView();

        m = new LinearLayout(context);
        m.setOrientation(LinearLayout.VERTICAL);
        if (builder.i) {
            ImageView arrow = new ImageView(context);
            arrow.setImageDrawable(builder.h);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) builder.s, (int) builder.r);
            arrowParams.leftMargin = (int) builder.j;
            m.addView(arrow, arrowParams);
        }
        View content = builder.c;
        content.setPadding((int) builder.k, (int) builder.k, (int) builder.k, (int) builder.k);
        m.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popup = new PopupWindow(m, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(builder.i);
        H = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Once, after the content's first layout: places the popup by its measured size.
                m.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (popup.isShowing() && anchor.isShown()) {
                    popup.update(anchor, 0, (int) builder.g, -1, -1);
                }
            }
        };
        L = () -> {
            if (!anchor.isShown()) {
                dismiss();
            }
        };
        popup.setOnDismissListener(() -> {
            C = true;
            m.getViewTreeObserver().removeOnGlobalLayoutListener(H);
            m.getViewTreeObserver().removeOnGlobalLayoutListener(L);
            if (builder.m != null) {
                builder.m.onDismiss(this);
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
        View anchor = builder.e;
        if (!C && anchor.isShown() && anchor.getWindowToken() != null) {
            popup.showAsDropDown(anchor, 0, (int) builder.g);
        }
    }

    @Override
    public void a() {
        dismiss();
    }

    @Override
    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            C = true;
        }
    }

    /**
     * The tooltip's settings, read by the constructor. Negative sizes and zero colours mean "not
     * set"; WriteDiaryFragment2 fills them from resources before building.
     */
    public static final class Builder {
        public final Context context;
        /** Animated (unused: the stand-in does not animate). */
        public boolean b;
        /** Content view. */
        public View c;
        /** Id of the text view inside the content (0: none). */
        public int d;
        /** Anchor view. */
        public View e;
        /** Arrow direction (4: not set, then 1, pointing up at the anchor). */
        public int f = 4;
        /** Vertical gap between the anchor and the tooltip. */
        public float g = -1f;
        /** Arrow drawable. */
        public Drawable h;
        /** Shows the arrow and closes the tooltip on a touch outside it. */
        public boolean i;
        /** Margin (the arrow's distance from the tooltip's left edge). */
        public float j = -1f;
        /** Padding around the content. */
        public float k = -1f;
        /** Animation padding (unused). */
        public float l = -1f;
        /** Told when the tooltip closes. */
        public SyncManager.SyncListener m;
        /** Animation duration (unused). */
        public long n;
        /** Background colour of the default text view. */
        public int o;
        /** Text colour of the default text view. */
        public int p;
        /** Arrow colour. */
        public int q;
        /** Arrow height. */
        public float r;
        /** Arrow width. */
        public float s;
        /** Overlay colour (unused: no overlay). */
        public int t;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
