/*
 * Turns a picked file path into a diary attribute and shows it on the item screen. createSingle
 * wraps a DiaryTask for the path, and onSuccess wraps the resulting Attribute in an ImageAdapter
 * and posts it to the view model's pickedImageLiveData.
 */
package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.diary.DiaryTask;
import model.Attribute;
import app.request.BaseSubscriber;
import io.reactivex.Single;
import ui.adapter.ImageAdapter;

public final class AddAttrTask extends BaseSubscriber {
    public final ItemDiaryViewModel viewModel;
    public final String path;

    public AddAttrTask(ItemDiaryViewModel viewModel, String path) {
        this.viewModel = viewModel;
        this.path = path;
    }

    /**
     * Builds the attribute for the picked file path.
     */
    @Override
    public final Single<Attribute> createSingle() {
        // The raw Single cast returns the callable's result as Single<Attribute>, and onSuccess
        // casts it back to Attribute.
        return (Single) Single.fromCallable(new DiaryTask(this, path, 1));
    }

    @Override
    public final void onSuccess(Object result) {
        Attribute attribute = (Attribute) result;
        viewModel.pickedImageLiveData.setValue(
                new ImageAdapter(attribute));
    }

    @Override
    public final void onError(Throwable error) {

    }
}
