/*
 * Receives Dexter's result for a multiple-permission request and starts the PdfExporter's export
 * only when every requested permission was granted. The denied and granted responses are walked,
 * but only their names are read and nothing is done with them.
 */
package pdf;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PermissionListener implements MultiplePermissionsListener {
    public final PdfExporter exporter;

    public PermissionListener(PdfExporter exporter) {
        this.exporter = exporter;
    }

    /**
     * Left empty, so no rationale is shown for any request.
     */
    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        Iterator<PermissionDeniedResponse> deniedResponses = report.getDeniedPermissionResponses().iterator();
        // Each pass throws NullPointerException if exporter is null, so a null exporter fails here
        // before any export starts.
        while (deniedResponses.hasNext()) {
            PermissionDeniedResponse response = deniedResponses.next();
            PdfExporter pdfExporter = this.exporter;
            response.getPermissionName();
            Objects.requireNonNull(pdfExporter);
        }
        Iterator<PermissionGrantedResponse> grantedResponses = report.getGrantedPermissionResponses().iterator();
        while (grantedResponses.hasNext()) {
            PermissionGrantedResponse response = grantedResponses.next();
            PdfExporter pdfExporter = this.exporter;
            response.getPermissionName();
            Objects.requireNonNull(pdfExporter);
        }
        // Any single denial skips startExport.
        if (report.areAllPermissionsGranted()) {
            this.exporter.startExport();
        } else {
            Objects.requireNonNull(this.exporter);
        }
    }
}
