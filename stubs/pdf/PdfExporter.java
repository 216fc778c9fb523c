package pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import java.io.File;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the XML-to-PDF library's generator (ExportConsumer sets it up; the library's
 * obfuscated name there was u4.e_2). startExport draws each view on its own A4-wide page of an
 * android.graphics.pdf.PdfDocument, writes the file (PdfCallbackTask) on the io scheduler, then on
 * the main thread runs PdfOpenTask, or on failure CacheCallback, which calls handleError. Failures
 * reach the listener (dao) as a v4.a_2.
 */
public class PdfExporter {
    /** A4 in PostScript points. */
    public static final int PAGE_WIDTH = 595;
    public static final int PAGE_HEIGHT = 842;

    public Context context;
    public y3.c_2 dao;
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
        PdfDocument document = new PdfDocument();
        try {
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                // Laid out at its own wanted size, then scaled to the page width; a page is at
                // least A4 tall and grows with a longer view.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                float scale = (float) PAGE_WIDTH / Math.max(1, view.getMeasuredWidth());
                int pageHeight = Math.max(PAGE_HEIGHT, (int) Math.ceil(view.getMeasuredHeight() * scale));
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(PAGE_WIDTH, pageHeight, i + 1).create());
                Canvas canvas = page.getCanvas();
                canvas.scale(scale, scale);
                view.draw(canvas);
                document.finishPage(page);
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
        if (dao != null) {
            dao.i(new v4.a_2(message));
        }
    }
}
