/*
 * Exports the given diary entry to a file and publishes the file's Uri. createSingle asks
 * FileExporter for the export Uri, onSuccess posts it to imageLiveData, and onError shows an error
 * toast using the stored context.
 */
package app.diary.write2;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.ads.FileExporter;
import model.DiaryEntry;
import app.request.BaseSubscriber;
import io.reactivex.Single;

import java.util.Arrays;

public final class ExportTask extends BaseSubscriber {
    public final ItemDiaryViewModel viewModel;
    public final Context context;
    public final DiaryEntry diary;

    public ExportTask(ItemDiaryViewModel viewModel, Context context, DiaryEntry diary) {
        this.viewModel = viewModel;
        this.context = context;
        this.diary = diary;
    }

    @Override
    public final Single<Uri> createSingle() {
        return FileExporter.buildExportUri(
                context,
                "export_diary_" + System.currentTimeMillis(),
                Arrays.asList(diary));
    }

    @Override
    public final void onSuccess(Object result) {
        Uri file = (Uri) result;
        viewModel.imageLiveData.setValue(file);
    }

    @Override
    public final void onError(Throwable error) {
        // The same message the export screen shows when a file cannot be written.
        Toast.makeText(context, R.string.unknow_error, Toast.LENGTH_SHORT).show();
    }
}
