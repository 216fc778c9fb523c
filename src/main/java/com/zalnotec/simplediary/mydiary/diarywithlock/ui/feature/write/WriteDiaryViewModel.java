package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write;

import androidx.lifecycle.MutableLiveData;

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

    public MutableLiveData<Integer> pageCount = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> discardEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> reloadEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> pagePosition = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> refresh = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> state = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> menuVisible = new MutableLiveData<>();
    public SingleLiveEvent<Integer> scrollEvent = new SingleLiveEvent<>();
    /** The page the user asks to leave from (back press or toolbar arrow). */
    public SingleLiveEvent<Integer> exitRequest = new SingleLiveEvent<>();
    /** Save the current page. */
    public SingleLiveEvent<Boolean> pageEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> permissionRequest = new SingleLiveEvent<>();

    public int currentPage = 0;

    public boolean initialized = false;
    /** Set by a load or delete so the next pager setup plays the card flip once. */
    public boolean shouldFlip = false;

    public WriteDiaryViewModel(DiaryRepository repository) {
        super(repository);
    }

    /**
     * Example: with 5 pages, currentPage 3 and deltaPage 4, currentPage becomes 7 and 4 is posted.
     * With deltaPage -10, currentPage becomes -7 and 0 is posted.
     */
    public final void navigate(int deltaPage) {
        // Before any page count arrives this is 0, and the posted position then becomes -1.
        final int count = pageCount.getValue() != null ? pageCount.getValue() : 0;
        currentPage += deltaPage;
        // only the posted position is clamped to the page range, currentPage keeps the raw sum
        int position = currentPage > 0 ? currentPage : 0;
        if (position >= count) {
            position = count - 1;
        }
        pagePosition.setValue(position);
    }

}
