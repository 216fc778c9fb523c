package y3;

/**
 * Stand-in for the XML-to-PDF library's PdfGeneratorListener: the app's ExportErrorCallback
 * extends it. The generator stand-in (pdf.PdfExporter) tells it of a failure through onFailure; a
 * written file is handed on by pdf.PdfOpenTask instead.
 */
public abstract class PdfGeneratorListener {
    public abstract void onFailure(v4.FailureResponse failure);
}
