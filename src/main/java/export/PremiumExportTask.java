/*
 * Runs an export only if a purchase exists. With any purchase, it subscribes an ExportTask for the
 * fragment's view model. Otherwise it opens the premium screen and exports nothing.
 */
package export;

import android.content.Context;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;

import purchase.PurchaseFlow;

public final class PremiumExportTask implements Runnable {
    public final ExportFragment fragment;

    public PremiumExportTask(ExportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ExportFragment fragment = this.fragment;
        if (PurchaseFlow.hasAnyPurchase()) {
            ExportViewModel viewModel = fragment.exportViewModel;
            // ExportTask keeps this context and passes it to FileExporter when entries are found.
            Context context = fragment.requireContext();
            viewModel.subscribeWithRetry(new ExportTask(viewModel, context));
            return;
        }
        PremiumActivity.start(fragment.requireContext());
    }
}
