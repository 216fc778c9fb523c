package app.diary.write;

import async.BaseSubscriber;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import error.DiaryException;

import export.DiaryCallable;

import f7.q_2;

import ui.LiveEvent;

public final class SaveDiarySubscriber extends BaseSubscriber {
    public final WriteDiaryViewModel viewModel;

    @Override
    public final q_2<Integer> createSingle() {
        return q_2.d(new DiaryCallable(this, 1));
    }

    @Override
    public final void onError(Throwable throwable) {
        LiveEvent<Boolean> event;
        Boolean value;
        // A DiaryException gets its own event. Any other failure is reported as a failed save.
        if (throwable instanceof DiaryException) {
            event = viewModel.diaryErrorEvent;
            value = Boolean.TRUE;
        } else {
            event = viewModel.saveResultEvent;
            value = Boolean.FALSE;
        }
        event.postValue(value);
    }

    @Override
    public final void onSuccess(Object result) {
        Integer pageCount = (Integer) result;
        viewModel.shouldFlip = true;
        // setValue must run on the main thread. It applies loading and the count immediately,
        // before the posted success event is delivered.
        viewModel.loading.setValue(false);
        viewModel.pageCount.setValue(pageCount);
        viewModel.saveResultEvent.postValue(true);
    }

    public SaveDiarySubscriber(WriteDiaryViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
