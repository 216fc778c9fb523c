package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item;

import android.net.Uri;
import android.util.Pair;

import androidx.lifecycle.s_2;

import app.diary.DiaryRepository;
import app.ui.BaseViewModel;
import app.ui.SingleLiveEvent;

import files.FileHelper;

import java.util.ArrayList;

import model.DiaryEntry;
import model.Moods;

import preferences.PrefsManager;

import ui.adapter.ImageAdapter;

/**
 * State for a single diary page: the DiaryEntry being written, its position, and events for mood,
 * save time and images.
 */
public class ItemDiaryViewModel extends BaseViewModel {

    public DiaryEntry diary;
    public int position = 0;

    public s_2<DiaryEntry> diaryLiveData = new s_2<>();
    public SingleLiveEvent<Long> saveTimeLiveData = new SingleLiveEvent<>();
    public s_2<Moods.Mood> moodLiveData = new s_2<>();
    public SingleLiveEvent<ImageAdapter> pickedImageLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Pair<String, ArrayList<Uri>>> imagesLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Uri> imageLiveData = new SingleLiveEvent<>();

    public boolean edited = false;

    public FileHelper fileHelper;
    public PrefsManager prefs;

    /**
     * The file helper and preferences are injected together with the repository the base class
     * takes.
     */
    public ItemDiaryViewModel(DiaryRepository repository, FileHelper fileHelper, PrefsManager prefsManager) {
        super(repository);
        this.fileHelper = fileHelper;
        this.prefs = prefsManager;
    }

}
