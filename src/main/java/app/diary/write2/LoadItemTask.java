package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.model.DiaryEntry;
import app.rx.BaseSubscriber;
import app.mapper.AttrMapper;

public final class LoadItemTask extends BaseSubscriber {
    public final ItemDiaryViewModel viewModel;
    public final String name;

    public LoadItemTask(ItemDiaryViewModel viewModel, String name) {
        this.viewModel = viewModel;
        this.name = name;
    }

    @Override
    public final f7.q_2<DiaryEntry> doInBackground() {
        final String name = this.name;
        // Loads the entry named by name off the caller's path.
        return f7.q_2.d(new DiaryCallable(this, name, 0));
    }

    @Override
    public final void onSuccess(Object result) {
        DiaryEntry diaryEntry = (DiaryEntry) result;
        // The diary is mapped before the ID is published, so anything reacting to the ID finds it
        // already set.
        viewModel.diary = AttrMapper.map(diaryEntry);
        viewModel.saveTimeLiveData.k(diaryEntry.getId());
    }

    @Override
    public final void onError(Throwable error) {
        // -1 marks a failed load. It can never be a real saved ID.
        viewModel.saveTimeLiveData.k(-1L);
    }
}
