package p6;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for SimpleTooltip's helpers (not served): a colour resource's value, and the look of the
 * tooltip's default text view.
 */
public final class SimpleTooltipUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setTextAppearance(TextView textView) {
        // A fixed style, where SimpleTooltipUtils takes the text appearance as an argument and
        // handles API levels below 23.
        textView.setTextAppearance(android.R.style.TextAppearance_Medium);
    }
}
