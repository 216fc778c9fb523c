package work;

import java.util.HashMap;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

/**
 * Holds the {@link Scheduler}, the {@link RunnableScheduler} and the timers used for delayed work.
 */
public final class DelayedWorkTracker {
    /**
     * Shared with ScheduleWorkRunnable so both log under the same tag.
     */
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;
    public final RunnableScheduler runnableScheduler;
    public final HashMap timers;

    public DelayedWorkTracker(final Scheduler scheduler, final RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        // Starts empty; a plain HashMap is not synchronized.
        this.timers = new HashMap();
    }
}
