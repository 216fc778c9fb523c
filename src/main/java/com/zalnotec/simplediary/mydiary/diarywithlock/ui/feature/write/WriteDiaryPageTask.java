/*
 * Loads the page count for the write screen. createSingle wraps InitLoader, given this task, the
 * bundle and 0, in a Single. onSuccess casts the result to Integer and writes it into the view
 * model's pageCount.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write;

import android.os.Bundle;

import app.diary.write.InitLoader;

import io.reactivex.Single;

import app.request.BaseSubscriber;

public final class WriteDiaryPageTask extends BaseSubscriber {
    public final WriteDiaryViewModel viewModel;
    public final Bundle bundle;

    public WriteDiaryPageTask(WriteDiaryViewModel writeDiaryViewModel, Bundle bundle) {
        viewModel = writeDiaryViewModel;
        this.bundle = bundle;
    }

    @Override
    public final Single<Integer> createSingle() {
        return (Single) Single.fromCallable(new InitLoader(this, bundle, 0));
    }

    @Override
    public final void onSuccess(Object result) {
        Integer count = (Integer) result;
        viewModel.pageCount.setValue(count);
    }

    /**
     * Errors are dropped, so pageCount keeps whatever value it held before.
     */
    @Override
    public final void onError(Throwable e) {
    }
}
