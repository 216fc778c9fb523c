package app.ads;

import android.content.Context;

/**
 * Turns every failure delivered to onFailure into a plain onExportError, without passing the failure on.
 */
public final class ExportErrorCallback extends y3.PdfGeneratorListener {

    public final Context context;

    public final FileExporter.ExportCallback callback;

    public final String fileName;

    public ExportErrorCallback(FileExporter.ExportCallback callback, Context context, String fileName) {
        this.callback = callback;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public final void onFailure(v4.FailureResponse failure) {
        this.callback.onExportError();
    }
}
