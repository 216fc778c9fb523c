/*
 * Holds state for the mood style screen: moodsLive, which ChangeMoodStyleFragment observes, and
 * the PrefsManager and DiaryRepository passed in through the constructor.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import ui.adapter.MoodSelectAdapter;
import app.diary.DiaryRepository;

import java.util.List;

import prefs.PrefsManager;

public class ChangeMoodStyleViewModel extends BaseViewModel {
    public PrefsManager prefs;
    public MutableLiveData<Pair<Integer, List<MoodSelectAdapter>>> moodsLive;
    public ChangeMoodStyleViewModel(DiaryRepository repository, PrefsManager prefs) {
        super(repository);
        this.moodsLive = new MutableLiveData<>();
        this.prefs = prefs;
    }


}
