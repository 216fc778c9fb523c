/*
 * Callback that, when invoked, posts the view model's current page index to exitRequest and
 * returns null as its Kotlin function result.
 */
package app.diary.write;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import kotlin.jvm.functions.Function0;

public final class ReloadAction implements Function0 {
    public final WriteDiaryFragment fragment;

    public ReloadAction(WriteDiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        WriteDiaryViewModel viewModel = this.fragment.viewModel;
        viewModel.exitRequest.postValue(viewModel.currentPage);
        return null;
    }
}
