/*
 * Subscriber that runs LoadEntryTask for one entry id and, on success, publishes the resulting
 * page count and completion flag to the view model.
 */
package app.diary.write;

import app.request.BaseSubscriber;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import io.reactivex.Single;

public final class LoadEntrySubscriber extends BaseSubscriber {
    public final WriteDiaryViewModel viewModel;
    public final long entryId;

    @Override
    public final Single<Integer> createSingle() {
        return Single.fromCallable(new LoadEntryTask(this, this.entryId));
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onSuccess(Object result) {
        Integer pageCount = (Integer) result;
        // Requests one flip animation, which PagerSetupObserver plays and then clears.
        viewModel.shouldFlip = true;
        viewModel.loading.postValue(false);
        // postValue lets these updates be made from whichever thread delivers the result.
        viewModel.pageCount.postValue(pageCount);
        viewModel.result.postValue(true);
    }

    public LoadEntrySubscriber(WriteDiaryViewModel viewModel, long entryId) {
        super();
        this.viewModel = viewModel;
        this.entryId = entryId;
    }
}
