package app.viewpager.transform;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A {@link ViewPager2.PageTransformer PageTransformer} implementation that scales pages of a
 * {@link ViewPager2}.
 */
public final class ZoomPageTransformer implements ViewPager2.PageTransformer {

    public float zoomFactor = 5f;
    public boolean enabled = true;

    /**
     * The expected nesting is page, then RecyclerView, then ViewPager2. Any other arrangement
     * throws.
     */
    public final ViewPager2 getViewPager(@NonNull View page) {
        // ViewPager -> RecyclerView -> page
        ViewParent recyclerView = page.getParent();
        ViewParent viewPager = recyclerView.getParent();
        if (recyclerView instanceof RecyclerView && viewPager instanceof ViewPager2) {
            return (ViewPager2) viewPager;
        } else {
            throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
        }
    }

    public final void applyScale(@NonNull View page,
                            float position,
                            float zoom) {
        float scaleX;

        // Exact float comparison: only positions exactly 0 or 1 get scale 1. Every other position,
        // including -1, gets zoom.
        if (position == 0f || position == 1f) {
            scaleX = 1f;
        } else {
            scaleX = zoom;
        }

        page.setScaleX(scaleX);

        float scaleY;

        if (position == 0f || position == 1f) {
            scaleY = 1f;
        } else {
            scaleY = zoom;
        }

        page.setScaleY(scaleY);
    }

    /**
     * While enabled, a page that is off centre shrinks by its distance from the centre over
     * zoomFactor: with zoomFactor 10, a page half-way out is drawn at 95 %.
     */
    @Override
    public final void transformPage(@NonNull View page, float position) {
        if (enabled) {
            applyScale(page, position, 1f - Math.abs(position) / zoomFactor);
        }
    }
}
