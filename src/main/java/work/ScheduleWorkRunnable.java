package work;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

/** A {@link Runnable} that hands a delayed {@link WorkSpec} to the tracker's scheduler. */
public final class ScheduleWorkRunnable implements Runnable {
    public final WorkSpec workSpec;
    public final DelayedWorkTracker tracker;

    /**
     * Holds the tracker rather than its scheduler, so the scheduler is read only when run()
     * executes.
     */
    public ScheduleWorkRunnable(DelayedWorkTracker tracker, final WorkSpec workSpec) {
        this.tracker = tracker;
        this.workSpec = workSpec;
    }

    @Override
    public void run() {
        // Logged before the hand-over, so the line appears even if scheduling throws.
        Logger.get().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", workSpec.id));
        tracker.scheduler.schedule(workSpec);
    }
}
