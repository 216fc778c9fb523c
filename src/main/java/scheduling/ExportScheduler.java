/*
 * Works as an RxJava flatMap step: it takes the entries loaded for the chosen range and returns
 * the Single that yields the exported file's Uri.
 */
package scheduling;

import android.content.Context;
import android.net.Uri;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import app.ads.FileExporter;
import model.DiaryEntry;

/**
 * The TXT export's second step: the entries of the range become a text file in Documents, named
 * like the PDF export ("diaries"). An empty range fails with EmptyDiaryException.
 */
public final class ExportScheduler implements Function<List<DiaryEntry>, SingleSource<Uri>> {
    public final Context context;

    public ExportScheduler(Context context) {
        this.context = context;
    }

    @Override
    public SingleSource<Uri> apply(List<DiaryEntry> entries) {
        // Fails before buildExportUri is reached, so an empty range writes no file.
        if (entries.isEmpty()) {
            return Single.error(new ExportViewModel.EmptyDiaryException());
        }
        return FileExporter.buildExportUri(context, "diaries", entries);
    }
}
