/*
 * Loads the mood list for ChangeMoodStyleViewModel through a Single built on MoodCallable, then
 * publishes the pair of selected index and items to moodsLive. Errors are ignored, so moodsLive
 * keeps its previous value.
 */
package app.mood.ui;

import android.util.Pair;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleViewModel;

import java.util.List;

import io.reactivex.Single;
import app.request.BaseSubscriber;
import ui.adapter.MoodSelectAdapter;

public final class MoodLoadSubscriber extends BaseSubscriber<Pair<Integer, List<MoodSelectAdapter>>> {
    public final ChangeMoodStyleViewModel viewModel;

    public MoodLoadSubscriber(ChangeMoodStyleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<Pair<Integer, List<MoodSelectAdapter>>> createSingle() {
        // Passes itself as the source so that the callable can read the view model's preferences.
        return Single.fromCallable(new MoodCallable(this, 0));
    }

    @Override
    public final void onSuccess(final Pair<Integer, List<MoodSelectAdapter>> moods) {
        viewModel.moodsLive.setValue(moods);
    }

    @Override
    public final void onError(final Throwable t) {

    }
}
