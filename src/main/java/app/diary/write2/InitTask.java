/*
 * Loads a quote for a write page: createSingle reads and parses the quotes asset and picks one at
 * random, and onSuccess publishes it only if the preference allows.
 */
package app.diary.write2;

import android.content.Context;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;

import app.ads.AppUtils;
import app.request.BaseSubscriber;
import io.reactivex.Single;
import json.AttrMapper;
import model.QuoteData;

import java.util.Random;

/**
 * Page start: picks a random quote from assets/json/quotes.json and shows it (through moodLiveData)
 * when "prefShowQuote" is on (default true).
 */
public final class InitTask extends BaseSubscriber<QuoteData.Quote> {
    public final ItemDiaryViewModel viewModel;

    public InitTask(ItemDiaryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Single<QuoteData.Quote> createSingle() {
        // The context is read when the Single is built, before the callable runs.
        Context context = viewModel.fileHelper.context;
        return Single.fromCallable(() -> {
            QuoteData data = AttrMapper.fromJson(AppUtils.readAssetText(context, "json/quotes.json"), QuoteData.class);
            // nextInt(size) gives an index from 0 to size - 1; an empty list makes it throw, and
            // that failure goes to onError.
            return data.quotes.get(new Random().nextInt(data.quotes.size()));
        });
    }

    @Override
    public final void onSuccess(QuoteData.Quote quote) {
        // The preference is checked after loading, so the asset is read even when quotes are
        // hidden.
        if (viewModel.prefs.getBoolean("prefShowQuote", true)) {
            viewModel.moodLiveData.setValue(quote);
        }
    }

    /**
     * A failed read or parse leaves no quote shown.
     */
    @Override
    public final void onError(Throwable throwable) {
    }
}
