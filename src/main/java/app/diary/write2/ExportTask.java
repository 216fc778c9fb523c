package app.diary.write2;

import android.content.Context;
import android.net.Uri;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.ads.FileExporter;
import app.model.DiaryEntry;
import app.rx.BaseSubscriber;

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
    public final f7.q_2<Uri> doInBackground() {
        // Exports only this one diary.
        return FileExporter.buildExportUri(
                context,
                android.support.v4.media.b_2.b("export_diary_").append(System.currentTimeMillis()).toString(),
                Arrays.asList(new DiaryEntry[]{diary}));
    }

    @Override
    public final void onSuccess(Object result) {
        Uri file = (Uri) result;
        // Publishes to imageLiveData, the same field that ExportCallback feeds.
        viewModel.imageLiveData.k(file);
    }

    @Override
    public final void onError(Throwable error) {

    }
}
