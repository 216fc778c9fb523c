/*
 * Holds the preferences, DriveHelper and SyncManager that SyncFragment reads through public
 * fields, and hands the DiaryRepository to BaseViewModel.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync;

import app.ui.BaseViewModel;

import app.diary.DiaryRepository;

import app.ads.DriveHelper;
import app.ads.SyncManager;

import prefs.PrefsManager;

public class SyncViewModel extends BaseViewModel {
    public PrefsManager preferences;
    public DriveHelper backupHelper;
    public SyncManager syncManager;

    /**
     * All four dependencies come in through this constructor; none is checked for null.
     */
    public SyncViewModel(DiaryRepository diaryRepository, PrefsManager preferences,
                         DriveHelper backupHelper, SyncManager syncManager) {
        super(diaryRepository);
        this.preferences = preferences;
        this.backupHelper = backupHelper;
        this.syncManager = syncManager;
    }
}
