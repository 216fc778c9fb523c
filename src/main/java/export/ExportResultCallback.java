/*
 * Reports FileExporter's outcome back to the export view model. Success publishes the file Uri,
 * and failure posts the generic error string id.
 */
package export;

import android.net.Uri;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import app.ads.FileExporter;

public final class ExportResultCallback implements FileExporter.ExportCallback {
    public final ExportTask task;

    public ExportResultCallback(ExportTask exportTask) {
        this.task = exportTask;
    }

    @Override
    public final void onExported(Uri uri) {
        // ExportTask set exportDone to true before exporting. Clearing it first means exportedFile
        // observers already see it as false.
        this.task.viewModel.exportDone.setValue(Boolean.FALSE);
        this.task.viewModel.exportedFile.setValue(uri);
    }

    @Override
    public final void onExportError() {
        this.task.viewModel.exportDone.setValue(Boolean.FALSE);
        this.task.viewModel.errorMessage.setValue(Integer.valueOf(R.string.unknow_error));
    }
}
