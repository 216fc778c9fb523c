package drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

/**
 * Helper class to load {@link Drawable}s using the available <b>themed</b> {@link Resources}.
 */
public final class DrawableLoader {
    public static volatile boolean vectorDrawablesEnabled = true;

    /**
     * context is the caller and targetContext supplies the drawable's package and resources. A
     * null theme means targetContext's own theme is used.
     */
    public static Drawable loadDrawable(Context context, Context targetContext,
                                        int resId, Resources.Theme theme) {
        try {
            if (vectorDrawablesEnabled) {
                final Context themedContext = theme != null
                        ? new ContextThemeWrapper(targetContext, theme)
                        : targetContext;
                return AppCompatResources.getDrawable(themedContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            // Turn off the flag so that we don't try again.
            vectorDrawablesEnabled = false;
        } catch (IllegalStateException e) {
            // Only a drawable from another package gets the cross-package loader; a failure in the
            // caller's own package propagates.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                // The drawable's package is the caller's own package: rethrow.
                throw e;
            } else {
                // The drawable is from another package, so load it cross-package.
                return ContextCompat.getDrawable(targetContext, resId);
            }
        } catch (Resources.NotFoundException e) {
            // Ignored; the drawable is loaded from the Resources below instead.
        }
        // Reached when vector loading is off, its classes are missing, or the resource was not
        // found.
        final Resources.Theme drawableTheme = theme != null ? theme : targetContext.getTheme();
        return targetContext.getResources().getDrawable(resId, drawableTheme);
    }
}
