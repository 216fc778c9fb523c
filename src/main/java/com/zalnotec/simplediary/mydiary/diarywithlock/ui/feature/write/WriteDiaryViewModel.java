package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write;

import androidx.lifecycle.s_2;

import app.diary.DiaryRepository;
import app.diary.write.WriteMode;

import app.ui.BaseViewModel;
import app.ui.SingleLiveEvent;

/**
 * Write-screen state shared by WriteDiaryFragment and the observers it registers.
 */
public class WriteDiaryViewModel extends BaseViewModel {

    public WriteMode writeMode;

    public long startTime;
    public long endTime;

    public s_2<Integer> pageCount = new s_2<>();
    public s_2<Boolean> loading = new s_2<>();
    public SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> discardEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> reloadEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> pagePosition = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> refresh = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> state = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
    public s_2<Boolean> menuVisible = new s_2<>();
    public SingleLiveEvent<Integer> scrollEvent = new SingleLiveEvent<>();

    public int currentPage = 0;

    public boolean initialized = false;

    public WriteDiaryViewModel(DiaryRepository repository) {
        super(repository);
    }

    /**
     * Example: with 5 pages, currentPage 3 and deltaPage 4, currentPage becomes 7 and 4 is posted.
     * With deltaPage -10, currentPage becomes -7 and 0 is posted.
     */
    public final void movePage(int deltaPage) {
        // Before any page count arrives this is 0, and the posted position then becomes -1.
        final int count = pageCount.d() != null ? pageCount.d() : 0;
        currentPage += deltaPage;
        // only the posted position is clamped to the page range, currentPage keeps the raw sum
        int position = currentPage > 0 ? currentPage : 0;
        if (position >= count) {
            position = count - 1;
        }
        pagePosition.k(position);
    }

}
