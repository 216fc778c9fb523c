package v4;

/**
 * Stand-in for the XML-to-PDF library's FailureResponse (obfuscated v4.a_2): why a PDF export
 * failed, as pdf.PdfExporter reports it to its listener.
 */
public final class a_2 {
    public final String errorMessage;

    public a_2(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
