package pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

import io.reactivex.functions.Action;

import app.ads.ExportErrorCallback;
import app.ads.FileExporter;

/**
 * Task that stores the exported PDF through the exporter's listener callback and then, if requested,
 * opens the file in a viewer. The document argument is not kept.
 */
public final class PdfOpenTask implements Action {
    public final PdfExporter exporter;
    public final File file;

    public PdfOpenTask(PdfExporter exporter, PdfDocument document, File file) {
        this.exporter = exporter;
        this.file = file;
    }

    @Override
    public final void run() {
        PdfExporter pdfExporter = this.exporter;
        File pdfFile = this.file;
        y3.PdfGeneratorListener listener = pdfExporter.listener;
        if (listener != null) {
            if (pdfFile != null && !TextUtils.isEmpty(pdfFile.getAbsolutePath())) {
                pdfFile.getAbsolutePath();
            }

            // The listener field must hold an ExportErrorCallback here, or this cast throws
            // ClassCastException.
            ExportErrorCallback callback = (ExportErrorCallback) listener;
            // Copies the file into the documents collection under the callback's fileName plus the
            // .pdf suffix.
            Uri insertedUri = FileExporter.saveToDocuments(
                    callback.context,
                    callback.fileName + ".pdf",
                    "application/pdf",
                    pdfFile
            );

            // A null Uri means the save failed and is reported through onExportError.
            if (insertedUri != null) {
                callback.callback.onExported(insertedUri);
            } else {
                callback.callback.onExportError();
            }
        }
        // Runs whether or not a listener was set or the save succeeded.
        if (pdfExporter.openAfterExport) {
            try {
                File openFile = new File(pdfExporter.filePath);
                if (openFile.exists()) {
                    // The authority must match a FileProvider declared for this package. A file
                    // outside its configured paths makes this throw IllegalArgumentException,
                    // which the outer catch reports.
                    Uri uri = FileProvider.getUriForFile(pdfExporter.context, pdfExporter.context.getPackageName() + ".xmlToPdf.provider", openFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Lets the receiving viewer read the content URI without its own storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        pdfExporter.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app can display PDFs; this goes to handleError instead of
                        // the generic message below.
                        pdfExporter.handleError(e);
                    }
                } else {
                    // Shows "null" when generatedPath is null or empty.
                    pdfExporter.showError("PDF file is not existing in storage. Your Generated path is " + (TextUtils.isEmpty(pdfExporter.generatedPath) ? "null" : pdfExporter.generatedPath));
                }
            } catch (Exception e) {
                pdfExporter.showError(new StringBuilder("Error occurred while opening the PDF. Error message : ").append(e.getMessage()).toString());
            }
        }
    }
}
