package app.diary.write2;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.callable.AttributeCallable;
import app.model.Attribute;
import app.rx.BaseSubscriber;
import ui.adapter.ImageAdapter;

public final class AddAttrTask extends BaseSubscriber {
    public final ItemDiaryViewModel viewModel;
    public final String name;

    public AddAttrTask(ItemDiaryViewModel viewModel, String name) {
        this.viewModel = viewModel;
        this.name = name;
    }

    /**
     * Builds the attribute for the picked file path in name.
     */
    @Override
    public final f7.q_2<Attribute> doInBackground() {
        final String name = this.name;
        return f7.q_2.d(new AttributeCallable(this, name, 1));
    }

    @Override
    public final void onSuccess(Object result) {
        Attribute attribute = (Attribute) result;
        // Wraps the attribute in an ImageAdapter before publishing it, so observers receive the
        // adapter and not the raw attribute.
        viewModel.pickedImageLiveData.k(
                new ImageAdapter(attribute));
    }

    @Override
    public final void onError(Throwable error) {

    }
}
