/*
 * Runs DiaryCallable with the given text and reports the entry's id. On success, the entry is
 * mapped with AttrMapper into viewModel.diary and its id is posted to saveTimeLiveData; on
 * failure, -1 is posted instead.
 */
package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import model.DiaryEntry;
import app.request.BaseSubscriber;
import io.reactivex.Single;
import json.AttrMapper;

public final class LoadItemTask extends BaseSubscriber {
    public final ItemDiaryViewModel viewModel;
    public final String text;

    public LoadItemTask(ItemDiaryViewModel viewModel, String text) {
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final Single<DiaryEntry> createSingle() {
        // Saves the page's entry with text as its content, off the caller's thread.
        return Single.fromCallable(new DiaryCallable(this, text, 0));
    }

    @Override
    public final void onSuccess(Object result) {
        DiaryEntry diaryEntry = (DiaryEntry) result;
        viewModel.diary = AttrMapper.map(diaryEntry);
        viewModel.saveTimeLiveData.setValue(diaryEntry.getId());
    }

    @Override
    public final void onError(Throwable error) {
        // -1 marks a failure; SaveIdObserver, for example, shows an error toast for any id that is
        // not above zero.
        viewModel.saveTimeLiveData.setValue(-1L);
    }
}
