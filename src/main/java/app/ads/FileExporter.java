package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.diary.write.InitLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import u3.DiaryEntry;

/**
 * Entry points that write diary entries out to a public Documents folder.
 */
public final class FileExporter {

    /**
     * InitLoader is run on o8.a_2.a and the result is delivered on g7.a_2.a to an ExportConsumer.
     * Errors are only printed.
     */
    public static h7.b_2 exportEntries(Context context, String fileName, List<DiaryEntry> entries, FileExporter.ExportCallback callback) {
        InitLoader loader = new InitLoader(context, entries, 1);
        f7.s_2 single = new u7.f_2<>(loader).f(o8.a_2.a);
        f7.p scheduler = g7.a_2.a();
        ExportConsumer consumer = new ExportConsumer(context, callback, fileName);
        k7.b_2 errorConsumer = (k7.b_2<Throwable>) Throwable::printStackTrace;
        o7.e_2 singleObserver = new o7.e_2<>(consumer, errorConsumer);
        Objects.requireNonNull(singleObserver, "observer is null");
        try {
            single.b(new u7.i_2<>(singleObserver, scheduler));
            // The observer is returned so the caller holds the subscription.
            return singleObserver;
        } catch (NullPointerException exception) {
            throw exception;
        } catch (Throwable throwable) {
            g.a_2.e(throwable);
            NullPointerException wrapped = new NullPointerException("subscribeActual failed");
            wrapped.initCause(throwable);
            throw wrapped;
        }
    }

    /**
     * Joins the type 0 TextExportTask to the type 0 ExportFileWriter, so the Uri produced comes
     * from saveToDocuments.
     */
    public static f7.q_2<Uri> buildExportUri(Context context, String fileName, List<DiaryEntry> entries) {
        TextExportTask task = new TextExportTask(entries, 0);
        u7.f_2 single = new u7.f_2<>(task);
        ExportFileWriter writer = new ExportFileWriter(context, fileName, 0);
        return new u7.h_2<>(single, writer);
    }

    public static Uri saveToDocuments(Context context, String fileName, String mimeType, File output) {
        // Files land in Documents/SimpleDiary, and the folder is created when it is missing.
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
            // From API 29 the row is placed through relative_path. Older versions give the
            // absolute path in _data instead.
            if (Build.VERSION.SDK_INT >= 29) {
                values.put("relative_path", Environment.DIRECTORY_DOCUMENTS + "/SimpleDiary");
                documentUri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            } else {
                values.put("title", fileName);
                values.put("_data", documentOutput.getAbsolutePath());
                documentUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            if (documentUri == null) {
                // If MediaStore gives no row, the Uri falls back to FileProvider. The authority is
                // the package name plus ".provider" and must match the manifest's provider.
                documentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", documentOutput);
            }
            OutputStream outputStream = context.getContentResolver().openOutputStream(documentUri);
            try {
                FileInputStream inputStream = new FileInputStream(output);
                // The copy uses 1 KiB chunks and stops at end of stream, when read returns -1.
                byte[] buffer = new byte[1024];
                while (true) {
                    int bytesRead = inputStream.read(buffer);
                    if (bytesRead <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                inputStream.close();
                outputStream.close();
                return documentUri;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            documentUri = null;
        }
        return documentUri;
    }

    public interface ExportCallback {
        void onExported(Uri uri);

        void onExportError();
    }
}
