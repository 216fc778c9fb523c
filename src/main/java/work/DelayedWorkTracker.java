package work;

import java.util.HashMap;

import logging.Logger;
import time.Clock;

/**
 * Holds the {@link WorkScheduler}, the {@link Clock} and the timers used for delayed work.
 */
public final class DelayedWorkTracker {
    /**
     * Shared with ScheduleWorkRunnable so both log under the same tag.
     */
    public static final String TAG = Logger.tag("DelayedWorkTracker");

    public final WorkScheduler scheduler;
    public final Clock clock;
    public final HashMap timers;

    public DelayedWorkTracker(final WorkScheduler scheduler, final Clock clock) {
        this.scheduler = scheduler;
        this.clock = clock;
        // Starts empty; a plain HashMap is not synchronized.
        this.timers = new HashMap();
    }
}
