/*
 * Handles the export button click by asking ExportFragment for storage permission. It passes a
 * PremiumExportTask, which checks for a purchase before exporting.
 */
package export;

import android.view.View;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportFragment;

public final class ExportClickListener implements View.OnClickListener {
    public final ExportFragment fragment;

    public ExportClickListener(ExportFragment exportFragment) {
        this.fragment = exportFragment;
    }

    @Override
    public final void onClick(View view) {
        ExportFragment exportFragment = this.fragment;
        exportFragment.requestStoragePermission(new PremiumExportTask(exportFragment));
    }
}
