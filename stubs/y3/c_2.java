package y3;

/**
 * Stand-in for the XML-to-PDF library's PdfGeneratorListener (obfuscated y3.c_2): the app's
 * ExportErrorCallback extends it. The generator stand-in (pdf.PdfExporter) tells it of a failure
 * through i; a written file is handed on by pdf.PdfOpenTask instead.
 */
public abstract class c_2 {
    public abstract void i(v4.a_2 failure);
}
