/*
 * Runs after storage permission and starts a load by subscribing an ExportLoader for the
 * fragment's export view model through subscribeWithRetry.
 */
package export;

import android.content.Context;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportLoader;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel;

public final class ExportTaskRunnable implements Runnable {
    public final ExportFragment fragment;

    public ExportTaskRunnable(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void run() {
        ExportFragment exportFragment = this.fragment;
        ExportViewModel exportViewModel = exportFragment.exportViewModel;
        // The context is read when run executes, not when the runnable is built. requireContext
        // throws if the fragment is no longer attached by then.
        Context context = exportFragment.requireContext();
        exportViewModel.subscribeWithRetry(new ExportLoader(exportViewModel, context));
    }
}
