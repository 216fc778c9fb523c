/*
 * Runs one export. createSingle loads the entries for the chosen range and order through
 * DiaryCallable type 0. The subscriber callbacks then turn the result into view model state. An
 * empty list posts the empty-diary message. A non-empty list sets exportDone and goes to
 * FileExporter, whose ExportResultCallback finishes the flow.
 */
package export;

import android.content.Context;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel;

import app.request.BaseSubscriber;

import model.DiaryEntry;

import app.ads.AppUtils;
import app.ads.FileExporter;

import io.reactivex.Single;

import java.util.List;

public final class ExportTask extends BaseSubscriber {
    public final Context context;
    public final ExportViewModel viewModel;

    public ExportTask(ExportViewModel exportViewModel, Context context) {
        this.viewModel = exportViewModel;
        this.context = context;
    }

    @Override
    public final Single<List<DiaryEntry>> createSingle() {
        ExportViewModel exportViewModel = this.viewModel;
        // Type 0 selects DiaryCallable's export branch. The query runs only when the Single is
        // subscribed.
        return Single.fromCallable(new DiaryCallable(exportViewModel, 0));
    }

    @Override
    public final void onError(Throwable error) {
        // Every load failure shows the same generic message, and the throwable itself is dropped.
        this.viewModel.errorMessage.setValue(Integer.valueOf(R.string.unknow_error));
    }

    @Override
    public final void onSuccess(Object value) {
        List entries = (List) value;
        // When no entry matches, nothing is exported and exportDone keeps its current value.
        if (AppUtils.isListEmpty(entries)) {
            this.viewModel.errorMessage.setValue(Integer.valueOf(R.string.empty_diary));
            return;
        }
        this.viewModel.exportDone.setValue(Boolean.TRUE);
        FileExporter.exportEntries(this.context, "diaries", entries, new ExportResultCallback(this));
    }
}
