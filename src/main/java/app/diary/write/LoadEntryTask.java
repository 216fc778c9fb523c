/*
 * Switches the view model to VIEW mode for one entry id, storing the id in endTime and its
 * repository page index in currentPage. It then returns the repository's page count.
 */
package app.diary.write;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import java.util.concurrent.Callable;

public final class LoadEntryTask implements Callable<Integer> {
    public final LoadEntrySubscriber owner;
    public final long entryId;

    @Override
    public final Integer call() {
        long id = this.entryId;
        WriteDiaryViewModel vm = owner.viewModel;
        vm.writeMode = WriteMode.VIEW;
        vm.endTime = id;
        vm.currentPage = vm.repository.getPageIndex(id);
        return owner.viewModel.repository.getPageCount();
    }

    public LoadEntryTask(LoadEntrySubscriber owner, long entryId) {
        this.owner = owner;
        this.entryId = entryId;
    }
}
