/*
 * Progress updater handed to WorkManager. It forwards each update to WorkManager's own
 * WorkProgressUpdater, built with the database and task executor passed in here.
 */
package app.workprogress;

import android.content.Context;

import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

import androidx.work.Logger;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class ProgressUpdater implements androidx.work.ProgressUpdater {
    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase database;
    public final TaskExecutor taskExecutor;

    public ProgressUpdater(WorkDatabase workDatabase, TaskExecutor taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    /** Stores the progress through WorkManager's own updater, on the same database and executor. */
    @Override
    public ListenableFuture<Void> updateProgress(Context context, UUID id, Data data) {
        // A new delegate is built on every call from the same two fields, and its future is
        // returned unchanged, so callers wait on its write directly.
        return new WorkProgressUpdater(database, taskExecutor).updateProgress(context, id, data);
    }
}
