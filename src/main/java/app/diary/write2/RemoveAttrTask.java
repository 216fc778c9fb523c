/*
 * Removes the attribute at a given position from the item view model's diary by running
 * RemoveAttrCallable as a Single. The callable reaches the view model through this task and
 * receives the position directly.
 */
package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.request.BaseSubscriber;
import io.reactivex.Single;

public final class RemoveAttrTask extends BaseSubscriber {
    public final ItemDiaryViewModel viewModel;
    public final int position;

    public RemoveAttrTask(ItemDiaryViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final Single<Boolean> createSingle() {
        return Single.fromCallable(new RemoveAttrCallable(this, position));
    }

    @Override
    public final void onSuccess(Object result) {
        Boolean removed = (Boolean) result;
    }

    @Override
    public final void onError(Throwable error) {

    }
}
