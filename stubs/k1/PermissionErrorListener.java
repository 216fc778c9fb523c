package k1;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import pdf.PdfExporter;

/**
 * Stand-in for the XML-to-PDF library's Dexter error listener: a failed permission request is
 * reported as an export failure.
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final PdfExporter exporter;

    public PermissionErrorListener(PdfExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void onError(DexterError error) {
        exporter.showError(error.name());
    }
}
