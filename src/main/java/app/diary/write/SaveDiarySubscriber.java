/*
 * Subscriber that runs a DiaryCallable of kind 1 bound to this subscriber. It then reports the
 * outcome through the view model: success updates loading, page count and state, while failure
 * posts to refresh or to state.
 */
package app.diary.write;

import app.request.BaseSubscriber;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import error.DiaryException;

import export.DiaryCallable;

import io.reactivex.Single;

import app.ui.SingleLiveEvent;

public final class SaveDiarySubscriber extends BaseSubscriber {
    public final WriteDiaryViewModel viewModel;

    @Override
    public final Single<Integer> createSingle() {
        // The raw cast adapts the callable's result type to Single of Integer.
        return (Single) Single.fromCallable(new DiaryCallable(this, 1));
    }

    @Override
    public final void onError(Throwable throwable) {
        SingleLiveEvent<Boolean> event;
        Boolean value;
        // A DiaryException (no entry at the current page) leaves the screen. Any other failure is
        // reported as a failed delete.
        if (throwable instanceof DiaryException) {
            event = viewModel.refresh;
            value = Boolean.TRUE;
        } else {
            event = viewModel.state;
            value = Boolean.FALSE;
        }
        event.postValue(value);
    }

    @Override
    public final void onSuccess(Object result) {
        Integer pageCount = (Integer) result;
        viewModel.shouldFlip = true;
        // setValue must run on the main thread, unlike the postValue calls; shouldFlip makes the
        // rebuilt pager play its flip once.
        viewModel.loading.setValue(false);
        viewModel.pageCount.setValue(pageCount);
        viewModel.state.postValue(true);
    }

    public SaveDiarySubscriber(WriteDiaryViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
