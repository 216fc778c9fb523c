/*
 * Rx map step for text export: writes the given text into a scratch file "temp_export" in the
 * app's private files directory. It then copies that file to Documents through
 * FileExporter.saveToDocuments as "<fileName>.txt". first is the Context and second the base file
 * name; the result is the saved Uri, or null on failure.
 */
package app.ads;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.functions.Function;

/**
 * Type 0 writes the export text to a scratch file and publishes it to Documents.
 */
public final class ExportFileWriter implements Function {
    public final Object first;
    public final Object second;
    public final int type;

    @Override
    public final Object apply(Object data) throws IOException {
                Context context = (Context) first;
                String fileName = (String) second;
                String text = (String) data;
                // The same scratch file is reused, so each export overwrites the one before.
                File output = new File(context.getFilesDir(), "temp_export");
                try (FileOutputStream outputStream = new FileOutputStream(output)) {
                    // getBytes uses the platform default charset.
                    outputStream.write(text.getBytes());
                    outputStream.flush();
                }
                return FileExporter.saveToDocuments(context, fileName + ".txt", "text/plain", output);
    }

    public ExportFileWriter(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
