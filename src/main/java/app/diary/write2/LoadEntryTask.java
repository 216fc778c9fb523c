/*
 * Fetches a page's diary entry by its position through the repository, then keeps a copy made by
 * AttrMapper.copy as the comparison snapshot before publishing the loaded entry.
 */
package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.request.BaseSubscriber;
import io.reactivex.Single;
import json.AttrMapper;
import model.DiaryEntry;

/**
 * Loads the entry shown on this page (its position in the newest-first list), keeps a copy as the
 * snapshot hasChanges compares with, and shows it.
 */
public final class LoadEntryTask extends BaseSubscriber<DiaryEntry> {
    public final ItemDiaryViewModel viewModel;

    public LoadEntryTask(ItemDiaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<DiaryEntry> createSingle() {
        return Single.fromCallable(() -> viewModel.repository.getDiary(viewModel.position));
    }

    @Override
    public final void onSuccess(DiaryEntry entry) {
        // The snapshot is set before setValue, so observers reacting to the new entry already see
        // it; a separate copy matters because the save path edits the live entry in place.
        viewModel.diary = AttrMapper.copy(entry);
        viewModel.diaryLiveData.setValue(entry);
    }

    /**
     * No entry at this position (null from the query) leaves the page empty.
     */
    @Override
    public final void onError(Throwable throwable) {
    }
}
