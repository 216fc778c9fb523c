package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the XML-to-PDF library's generator, which ExportConsumer sets up. startExport draws
 * each view into a bitmap, one page per view, and PdfCallbackTask writes them on the io scheduler
 * to folderName/fileName.pdf in the app's files;
 * then on the main thread PdfOpenTask runs, or on failure CacheCallback, which calls handleError.
 * Failures reach the listener as a v4.FailureResponse. The platform's PDF writer needs a native
 * backend the app's host (Robolectric) lacks, so the document (ImagePdf) writes a small PDF itself:
 * each page an A4-wide Flate-compressed RGB image of its view.
 */
public class PdfExporter {
    /** A4 width in PostScript points. */
    public static final int PAGE_WIDTH = 595;

    public Context context;
    public y3.PdfGeneratorListener listener;
    public List<View> views;
    public String fileName;
    public String folderName;
    public boolean openAfterExport;
    public String filePath;
    public String generatedPath;

    public void startExport() {
        File folder = new File(context.getFilesDir(), folderName);
        folder.mkdirs();
        File file = new File(folder, fileName + ".pdf");
        filePath = file.getAbsolutePath();
        generatedPath = filePath;
        ImagePdf document = new ImagePdf();
        try {
            for (View view : views) {
                // Laid out at its own wanted size, on a white page.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                        Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                view.draw(canvas);
                document.pages.add(bitmap);
            }
        } catch (RuntimeException e) {
            document.close();
            handleError(e);
            return;
        }
        Completable.fromAction(new PdfCallbackTask(document, file, 0))
                .doFinally(document::close)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PdfOpenTask(this, document, file), new CacheCallback(this));
    }

    public void handleError(Throwable throwable) {
        showError(String.valueOf(throwable.getMessage()));
    }

    public void showError(String message) {
        if (listener != null) {
            listener.onFailure(new v4.FailureResponse(message));
        }
    }

    /** The pages as bitmaps; writeTo writes them as a PDF 1.4 file, one image page each. */
    static final class ImagePdf extends PdfDocument {
        final List<Bitmap> pages = new ArrayList<>();

        /**
         * Pages begun through startPage are never written; only the bitmaps in pages are, where
         * the platform's PdfDocument writes its finished pages.
         */
        @Override
        public void writeTo(OutputStream out) throws IOException {
            // Objects: 1 catalog, 2 page tree, then per page its page, contents and image.
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            List<Integer> offsets = new ArrayList<>();
            write(pdf, "%PDF-1.4\n");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) {
                kids.append(3 + 3 * i).append(" 0 R ");
            }
            object(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
            object(pdf, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
            for (int i = 0; i < pages.size(); i++) {
                Bitmap bitmap = pages.get(i);
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int height = Math.round((float) h * PAGE_WIDTH / w);
                object(pdf, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + height
                        + "] /Resources << /XObject << /Im " + (5 + 3 * i) + " 0 R >> >> /Contents " + (4 + 3 * i) + " 0 R >>");
                byte[] draw = ("q " + PAGE_WIDTH + " 0 0 " + height + " 0 0 cm /Im Do Q").getBytes(StandardCharsets.US_ASCII);
                stream(pdf, offsets, "", draw);
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                ByteArrayOutputStream rgb = new ByteArrayOutputStream();
                try (DeflaterOutputStream deflater = new DeflaterOutputStream(rgb)) {
                    for (int pixel : pixels) {
                        // write(int) keeps the low 8 bits, so these three writes give red, green
                        // and blue, and alpha is dropped.
                        deflater.write(pixel >> 16);
                        deflater.write(pixel >> 8);
                        deflater.write(pixel);
                    }
                }
                stream(pdf, offsets, "/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                        + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb.toByteArray());
            }
            int xref = pdf.size();
            StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                table.append(String.format("%010d 00000 n \n", offset));
            }
            table.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            write(pdf, table.toString());
            pdf.writeTo(out);
        }

        static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String body) throws IOException {
            offsets.add(pdf.size());
            write(pdf, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
        }

        static void stream(ByteArrayOutputStream pdf, List<Integer> offsets, String dict, byte[] data) throws IOException {
            offsets.add(pdf.size());
            write(pdf, offsets.size() + " 0 obj\n<< " + dict + "/Length " + data.length + " >>\nstream\n");
            pdf.write(data);
            write(pdf, "\nendstream\nendobj\n");
        }

        static void write(ByteArrayOutputStream pdf, String text) throws IOException {
            pdf.write(text.getBytes(StandardCharsets.US_ASCII));
        }
    }
}
