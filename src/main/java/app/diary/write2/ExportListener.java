package app.diary.write2;

import android.content.Context;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.dialog.ExportDialog;
import io.reactivex.disposables.Disposable;
import model.DiaryEntry;
import app.ads.FileExporter;

import java.util.Arrays;

/**
 * Handles the export dialog choices for the current entry. The PDF and TXT choices do nothing when
 * no entry is loaded.
 */
public final class ExportListener implements ExportDialog.ExportListener {
    public final WriteDiaryFragment2 fragment;

    public ExportListener(WriteDiaryFragment2 writeDiaryFragment2) {
        this.fragment = writeDiaryFragment2;
    }

    @Override
    public final void onPdfClick() {
        ItemDiaryViewModel itemDiaryViewModel = fragment.itemViewModel;
        Context context = fragment.requireContext();
        DiaryEntry entry = itemDiaryViewModel.diaryLiveData.getValue();
        if (entry != null) {
            // The file name is "export_diary_" plus System.currentTimeMillis(), so each export
            // gets its own name. The returned handle is handed to the view model's
            // subscriptions.disposables.
            Disposable export = FileExporter.exportEntries(context, "export_diary_" + System.currentTimeMillis(), Arrays.asList(entry), new ExportCallback(itemDiaryViewModel));
            itemDiaryViewModel.subscriptions.disposables.add(export);
        }
    }

    @Override
    public final void onTxtClick() {
        ItemDiaryViewModel itemDiaryViewModel = fragment.itemViewModel;
        Context context = fragment.requireContext();
        DiaryEntry entry = itemDiaryViewModel.diaryLiveData.getValue();
        if (entry != null) {
            // The TXT export runs through subscribeWithFallback, unlike PDF, which goes straight to
            // FileExporter.
            itemDiaryViewModel.subscribeWithFallback(new ExportTask(itemDiaryViewModel, context, entry));
        }
    }

    @Override
    public final void onExternalClick() {
        // External sharing reuses shareDiary, so an empty entry shares nothing.
        this.fragment.shareDiary();
    }
}
