package sync;

/**
 * Stand-in for SimpleTooltip (io.github.douglasjunior androidSimpleTooltip, not served) under the
 * readable names MoodPickerView and app.dialog.SyncCallback use: the tooltip type (closed with
 * dismiss()) and its dismiss listener. The working tooltip is p6.SimpleTooltip.
 */
public abstract class SyncManager {

    public abstract void dismiss();

    /** Told once the tooltip is closed; does nothing unless overridden. */
    public interface SyncListener {
        /**
         * A default here, unlike SimpleTooltip, whose implementers must define onDismiss.
         */
        default void onDismiss(SyncManager tooltip) {
        }
    }
}
