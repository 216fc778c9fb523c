package v4;

/**
 * Stand-in for the XML-to-PDF library's FailureResponse: why a PDF export failed, as
 * pdf.PdfExporter reports it to its listener.
 */
public final class FailureResponse {
    public final String errorMessage;

    public FailureResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
