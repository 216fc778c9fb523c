/*
 * Writes a PdfDocument to a File as an RxJava Action, so the write runs wherever the reactive
 * chain that calls run schedules it. The two stored Objects are cast, so they must hold a
 * PdfDocument and a File, or run throws ClassCastException.
 */
package pdf;

import android.graphics.pdf.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.functions.Action;

/**
 * Kind 0 writes the PdfDocument held as first to the File held as second.
 */
public final class PdfCallbackTask implements Action {
    public final int kind;
    public final Object first;
    public final Object second;

    public PdfCallbackTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() throws IOException {
                PdfDocument document = (PdfDocument) this.first;
                File pdfFile = (File) this.second;
                // Try-with-resources closes the stream even when writeTo fails, and any
                // IOException propagates out of run to its caller.
                try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
                    document.writeTo(outputStream);
                }
    }
}
