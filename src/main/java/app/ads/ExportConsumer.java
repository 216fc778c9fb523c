package app.ads;

import android.content.Context;
import android.view.View;

import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the loaded list of views, configures a new exporter for them and runs it once storage
 * permissions allow.
 */
public final class ExportConsumer implements k7.b_2 {

    public final Context context;
    public final FileExporter.ExportCallback callback;

    public final String fileName;

    public ExportConsumer(Context context, FileExporter.ExportCallback callback, String fileName) {
        super();
        this.context = context;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public final void accept(Object o) {
        Context context = this.context;
        FileExporter.ExportCallback callback = this.callback;
        String fileName = this.fileName;
        List list = (List) o;
        u4.e_2 exporter = new u4.e_2();
        exporter.c = context;
        // This is read before the ExportErrorCallback below replaces exporter.d. A failure while
        // measuring goes only to a listener the exporter already had, and is dropped if that is
        // null.
        y3.c_2 listener = exporter.d;
        ArrayList views = new ArrayList<>();
        boolean granted = false;
        try {
            // Null views are skipped. If one throws, the views gathered before it are still
            // exported.
            for (View view : (List<View>) list) {
                if (view != null) {
                    // Both measure specs are 0, so the root view is measured UNSPECIFIED at its
                    // own wanted size.
                    view.getRootView().measure(0, 0);
                    views.add(view);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                ((ExportErrorCallback) listener).callback.onExportError();
            }
        }
        exporter.e = views;
        exporter.f = "temp_export";
        exporter.i = "Exported";
        exporter.h = false;
        // From here on, failures the exporter reports are sent to callback.onExportError.
        exporter.d = new ExportErrorCallback(callback, context, fileName);
        Context exporterContext = exporter.c;
        if (exporterContext == null) {
            exporter.b("Context is null");
        } else if (f0.a_2.a(exporterContext, "android.permission.READ_EXTERNAL_STORAGE") == 0
                && f0.a_2.a(exporterContext, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            granted = true;
        }
        if (granted) {
            exporter.d();
        } else {
            Dexter.withContext(exporter.c)
                    .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE")
                    .withListener(new u4.d_2(exporter))
                    .withErrorListener(new k1.c_2(exporter))
                    .check();
        }
    }
}
