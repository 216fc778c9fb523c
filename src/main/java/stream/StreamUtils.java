/*
 * The scheme of the stored string chooses between direct file access and the content resolver; the
 * caller closes the stream.
 */
package stream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Opens a picture by its stored path: a plain file path or a content/file URI.
 */
public final class StreamUtils {

    /** The stream, or null when it cannot be opened. */
    public static InputStream openInputStream(Context context, String path) {
        try {
            Uri uri = Uri.parse(path);
            // With no scheme, a plain path such as /storage/a.jpg is read directly; anything else
            // goes to the resolver.
            if (uri.getScheme() == null) {
                return new FileInputStream(path);
            }
            return context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
