/*
 * Takes the list of Views produced by InitLoader, measures each non-null view's root and exports
 * them to PDF. The PdfExporter writes "temp_export" into an "Exported" folder and reports through
 * an ExportErrorCallback carrying the caller's callback. Export starts at once on Q and above, or
 * when read and write storage are both granted. Otherwise Dexter asks for them, and
 * PermissionListener and PermissionErrorListener carry on with the same exporter.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import pdf.PdfExporter;
import pdf.PermissionListener;

public final class ExportConsumer implements Consumer {

    public final Context context;
    public final FileExporter.ExportCallback callback;

    public final String fileName;

    public ExportConsumer(Context context, FileExporter.ExportCallback callback, String fileName) {
        super();
        this.context = context;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object value) {
        Context context = this.context;
        FileExporter.ExportCallback callback = this.callback;
        String fileName = this.fileName;
        // The value has to be a List of View; anything else fails on this cast or in the loop
        // below.
        List list = (List) value;
        PdfExporter exporter = new PdfExporter();
        exporter.context = context;
        // This is read before the ExportErrorCallback below replaces exporter.listener. A failure while
        // measuring goes only to a listener the exporter already had, and is dropped if that is
        // null.
        y3.PdfGeneratorListener listener = exporter.listener;
        ArrayList views = new ArrayList<>();
        boolean granted = false;
        try {
            for (View view : (List<View>) list) {
                if (view != null) {
                    // A MeasureSpec of 0 is UNSPECIFIED in both directions, so each root view
                    // sizes itself to its content before export.
                    view.getRootView().measure(0, 0);
                    views.add(view);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                ((ExportErrorCallback) listener).callback.onExportError();
            }
        }
        exporter.views = views;
        exporter.fileName = "temp_export";
        exporter.folderName = "Exported";
        exporter.openAfterExport = false;
        // This listener gets the exporter's outcome from here on, and a failure is passed to the
        // caller as onExportError.
        exporter.listener = new ExportErrorCallback(callback, context, fileName);
        Context exporterContext = exporter.context;
        if (exporterContext == null) {
            // With no context an error is shown and granted stays false.
            exporter.showError("Context is null");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(exporterContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(exporterContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        }
        if (granted) {
            exporter.startExport();
        } else {
            // Asks for both permissions; the export continues only through the listeners handed
            // the exporter.
            Dexter.withContext(exporter.context)
                    .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE")
                    .withListener(new PermissionListener(exporter))
                    .withErrorListener(new k1.PermissionErrorListener(exporter))
                    .check();
        }
    }
}
