/*
 * Holds the state of one diary entry: the entry and its index, live data for the entry, its save
 * time, mood quote and images, and an edited flag. The repository goes to BaseViewModel, and the
 * FileHelper and PrefsManager are kept in fields for use.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item;

import android.net.Uri;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.diary.DiaryRepository;
import app.ui.BaseViewModel;
import app.ui.SingleLiveEvent;

import files.FileHelper;

import java.util.ArrayList;

import model.DiaryEntry;
import model.QuoteData;

import prefs.PrefsManager;

import ui.adapter.ImageAdapter;

public class ItemDiaryViewModel extends BaseViewModel {

    public DiaryEntry diary;
    public int position = 0;

    public MutableLiveData<DiaryEntry> diaryLiveData = new MutableLiveData<>();
    public SingleLiveEvent<Long> saveTimeLiveData = new SingleLiveEvent<>();
    public MutableLiveData<QuoteData.Quote> moodLiveData = new MutableLiveData<>();
    public SingleLiveEvent<ImageAdapter> pickedImageLiveData = new SingleLiveEvent<>();
    /**
     * Each value pairs a String with a list of image Uris.
     */
    public SingleLiveEvent<Pair<String, ArrayList<Uri>>> imagesLiveData = new SingleLiveEvent<>();
    public SingleLiveEvent<Uri> imageLiveData = new SingleLiveEvent<>();

    /**
     * Starts false for every new instance.
     */
    public boolean edited = false;

    public FileHelper fileHelper;
    public PrefsManager prefs;

    public ItemDiaryViewModel(DiaryRepository repository, FileHelper fileHelper, PrefsManager prefsManager) {
        super(repository);
        this.fileHelper = fileHelper;
        this.prefs = prefsManager;
    }

}
