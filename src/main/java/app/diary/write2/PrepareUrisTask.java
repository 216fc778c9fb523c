package app.diary.write2;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.request.BaseSubscriber;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public final class PrepareUrisTask extends BaseSubscriber {
    public final ItemDiaryViewModel viewModel;
    public final List<String> paths;
    public final Context context;
    public final String message;

    public PrepareUrisTask(ItemDiaryViewModel viewModel, List<String> paths, Context context, String message) {
        this.viewModel = viewModel;
        this.paths = paths;
        this.context = context;
        this.message = message;
    }

    @Override
    public final Single<ArrayList<Uri>> createSingle() {
        // Converts the paths into content URIs. Each URI matches the path at the same index.
        return Single.fromCallable(new CreateUrisCallable(paths, context));
    }

    @Override
    public final void onSuccess(Object result) {
        ArrayList<Uri> list = (ArrayList<Uri>) result;
        // The URI list is paired with message so observers can tell which request it belongs to. An
        // empty path list still publishes an empty list.
        viewModel.imagesLiveData.setValue(
                Pair.create(message, list));
    }

    @Override
    public final void onError(Throwable error) {

    }
}
