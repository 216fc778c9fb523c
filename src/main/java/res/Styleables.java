package res;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

/**
 * Attribute sets of the app's own views, read by index.
 */
public final class Styleables {
    /** StateView: 0 emptyText, 1 errorText, 2 initState (an index into StateView.State). */
    public static final int[] STATE_VIEW = R.styleable.StateView;
}
