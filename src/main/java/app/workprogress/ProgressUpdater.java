package app.workprogress;

import androidx.work.impl.WorkDatabase;

import app.work.Logger2;
import app.work.ProgressReporter;
import app.worktask.TaskExecutor;

/**
 * Keeps the database and executor exactly as passed in, with no null checks.
 */
public final class ProgressUpdater implements ProgressReporter {
    public static final String TAG = Logger2.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase database;
    public final TaskExecutor taskExecutor;

    public ProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
