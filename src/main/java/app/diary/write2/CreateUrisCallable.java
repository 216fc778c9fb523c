/*
 * Converts file paths into shareable content URIs through FileProvider, one URI per path, in the
 * same order; an empty path list gives an empty list.
 */
package app.diary.write2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CreateUrisCallable implements Callable<ArrayList<Uri>> {
    public final List<String> paths;
    public final Context context;

    public CreateUrisCallable(List<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public final ArrayList<Uri> call() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(
                    FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".provider",
                            new File(path)));
        }
        return uris;
    }
}
