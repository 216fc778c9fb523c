/*
 * Holds two export paths and the shared copy step. exportEntries renders entries through
 * InitLoader and hands the views to ExportConsumer for PDF output. buildExportUri turns entries
 * into text with TextExportTask and saves it with ExportFileWriter. saveToDocuments puts a file
 * into Documents/SimpleDiary through MediaStore and returns its Uri, and ExportCallback carries
 * results back to the caller.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.diary.write.InitLoader;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import model.DiaryEntry;

public final class FileExporter {

    /**
     * InitLoader is run on the io scheduler and the result is delivered on the main thread to an
     * ExportConsumer.
     * Errors are only printed.
     */
    public static Disposable exportEntries(Context context, String fileName, List<DiaryEntry> entries, FileExporter.ExportCallback callback) {
        InitLoader loader = new InitLoader(context, entries, 1);
        // The loader runs on the io scheduler, and observeOn below brings its result to the main
        // thread, where views can be measured.
        Single single = Single.fromCallable(loader).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ExportConsumer consumer = new ExportConsumer(context, callback, fileName);
        Consumer errorConsumer = (Consumer<Throwable>) Throwable::printStackTrace;
        // The observer is itself the Disposable returned, so disposing it drops a result that has
        // not arrived.
        ConsumerSingleObserver singleObserver = new ConsumerSingleObserver<>(consumer, errorConsumer);
        Objects.requireNonNull(singleObserver, "observer is null");
        // Follows Single.subscribe's own handling: a NullPointerException passes through, and
        // other throwables are rethrown if fatal or else wrapped in a NullPointerException.
        try {
            single.observeOn(scheduler).subscribe(singleObserver);
            return singleObserver;
        } catch (NullPointerException exception) {
            throw exception;
        } catch (Throwable throwable) {
            Exceptions.throwIfFatal(throwable);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(throwable);
            throw wrapped;
        }
    }

    public static Single<Uri> buildExportUri(Context context, String fileName, List<DiaryEntry> entries) {
        // The Single is cold and has no scheduler: nothing runs until it is subscribed, and then
        // it runs on the subscriber's thread unless the caller adds subscribeOn.
        TextExportTask task = new TextExportTask(entries, 0);
        Single single = Single.fromCallable(task);
        ExportFileWriter writer = new ExportFileWriter(context, fileName, 0);
        return single.map(writer);
    }

    public static Uri saveToDocuments(Context context, String fileName, String mimeType, File output) {
        // The directory is made here even though on Q and above the file is placed through
        // relative_path; the path is also what the pre-Q row and the FileProvider fallback point
        // at.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SimpleDiary");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String filePath = new File(directory, fileName).getAbsolutePath();
        Uri documentUri = null;
        try {
            File documentOutput = new File(filePath);
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", mimeType);
            // From Q the MediaStore row is placed by relative_path; below Q the _data column gives
            // the absolute file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put("relative_path", Environment.DIRECTORY_DOCUMENTS + "/SimpleDiary");
                documentUri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            } else {
                values.put("title", fileName);
                values.put("_data", documentOutput.getAbsolutePath());
                documentUri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            }
            if (documentUri == null) {
                // When no MediaStore row is made, the Uri comes from FileProvider with authority
                // package name plus ".provider".
                documentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", documentOutput);
            }
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(documentUri);
                 FileInputStream inputStream = new FileInputStream(output)) {
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 or 0; a 2500-byte file goes as
                // 1024, 1024 and 452 bytes.
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                return documentUri;
            } catch (Exception exception) {
                // A copy that did not finish is no export: the result is null, as when the row
                // cannot be made.
                exception.printStackTrace();
                documentUri = null;
            }
        } catch (Exception exception) {
            // Failing to make the row or the fallback Uri also gives null, without printing.
            documentUri = null;
        }
        return documentUri;
    }

    public interface ExportCallback {
        void onExported(Uri uri);

        void onExportError();
    }
}
