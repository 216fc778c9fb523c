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
     * context is the caller and context1 supplies the drawable's package and resources. A null
     * theme means context1's own theme is used.
     */
    public static Drawable loadDrawable(Context context, Context context1,
                                        int resId, Resources.Theme theme) {
        try {
            if (vectorDrawablesEnabled) {
                final Context c = theme != null
                        ? new ContextThemeWrapper(context1, theme)
                        : context1;
                return AppCompatResources.getDrawable(c, resId);
            }
        } catch (NoClassDefFoundError e) {
            // Turn off the flag so that we don't try again.
            vectorDrawablesEnabled = false;
        } catch (IllegalStateException e) {
            // Only a drawable from another package gets the cross-package loader; a failure in the
            // caller's own package propagates.
            if (context.getPackageName().equals(context1.getPackageName())) {
                // The drawable's package is the caller's own package: rethrow.
                throw e;
            } else {
                // The drawable is from another package, so load it cross-package.
                return ContextCompat.getDrawable(context1, resId);
            }
        } catch (Resources.NotFoundException e) {
            // Ignored; the drawable is loaded from the Resources below instead.
        }
        // Reached when vector loading is off, its classes are missing, or the resource was not
        // found.
        final Resources.Theme t = theme != null ? theme : context1.getTheme();
        return context1.getResources().getDrawable(resId, t);
    }
}
