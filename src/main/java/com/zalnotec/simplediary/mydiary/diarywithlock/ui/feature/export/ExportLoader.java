/*
 * Connects one export run to ExportViewModel. createSingle builds a Single that yields a Uri, and
 * onSuccess publishes that Uri to exportedFile. onError turns the failure into a string resource
 * ID in errorMessage.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export;

import android.content.Context;
import android.net.Uri;

import app.request.BaseSubscriber;

import com.zalnotec.simplediary.mydiary.diarywithlock.R;

import export.DiaryCallable;

import io.reactivex.Single;

import scheduling.ExportScheduler;

public final class ExportLoader extends BaseSubscriber {

    public final ExportViewModel viewModel;
    public final Context context;

    public ExportLoader(ExportViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        // The source is typed Single<Uri>, so the result is always a Uri.
        Uri uri = (Uri) result;
        viewModel.exportedFile.setValue(uri);
    }

    @Override
    public final void onError(Throwable e) {
        // EmptyDiaryException gets its own message; every other throwable falls through to the
        // generic one.
        if (e instanceof ExportViewModel.EmptyDiaryException) {
            viewModel.errorMessage.setValue(R.string.empty_diary);
        } else {
            viewModel.errorMessage.setValue(R.string.unknow_error);
        }
    }

    @Override
    public final Single<Uri> createSingle() {
        // DiaryCallable mode 0 loads the entries; ExportScheduler writes them to a file in Documents.
        return Single.fromCallable(new DiaryCallable(viewModel, 0)).flatMap(
                new ExportScheduler(context));
    }
}
