package k1;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import pdf.PdfExporter;

/**
 * Stand-in for the XML-to-PDF library's Dexter error listener (obfuscated k1.c_2): a failed
 * permission request is reported as an export failure.
 */
public final class c_2 implements PermissionRequestErrorListener {
    public final PdfExporter exporter;

    public c_2(PdfExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void onError(DexterError error) {
        exporter.showError(error.name());
    }
}
