package app.diary.write2;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CreateUrisCallable implements Callable<ArrayList<Uri>> {
    public final List<String> uris;
    public final Context context;

    public CreateUrisCallable(List<String> uris, Context context) {
        this.uris = uris;
        this.context = context;
    }

    @Override
    public final ArrayList<Uri> call() {
        ArrayList<Uri> uris1 = new ArrayList<>();
        // Paths are converted in order, so each URI lines up with its path. An empty list gives an
        // empty result.
        for (String string : uris) {
            uris1.add(
                    FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".provider",
                            new File(string)));
        }
        return uris1;
    }
}
