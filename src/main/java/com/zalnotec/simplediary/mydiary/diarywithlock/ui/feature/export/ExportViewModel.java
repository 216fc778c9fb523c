/*
 * Holds the export screen's state: dateRange, sortOrder, startDate and endDate are MutableLiveData
 * keeping their last value, while exportedFile, errorMessage and exportDone are SingleLiveEvent
 * fields that ExportLoader and the fragment write to or observe.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.diary.DiaryRepository;

import model.DateRangeItem;
import model.ExportData;
import model.SortType;

import app.ui.BaseViewModel;
import app.ui.SingleLiveEvent;

import java.util.Calendar;

public class ExportViewModel extends BaseViewModel {

    public SingleLiveEvent<Boolean> exportDone = new SingleLiveEvent<>();
    public MutableLiveData<DateRangeItem> dateRange = new MutableLiveData<>(DateRangeItem.LAST_7);
    public MutableLiveData<ExportData> sortOrder = new MutableLiveData<>(new ExportData(SortType.DATE_CREATE, false));
    /**
     * Both dates start at the moment of construction; ExportFragment replaces them with today
     * minus seven days and today plus one.
     */
    public MutableLiveData<Calendar> startDate = new MutableLiveData<>(Calendar.getInstance());
    public MutableLiveData<Calendar> endDate = new MutableLiveData<>(Calendar.getInstance());
    public SingleLiveEvent<Uri> exportedFile = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> errorMessage = new SingleLiveEvent<>();

    public ExportViewModel(DiaryRepository diaryRepository) {
        super(diaryRepository);
    }

    /**
     * ExportLoader checks for this type in onError and maps it to R.string.empty_diary; it carries
     * no fields of its own.
     */
    public static final class EmptyDiaryException extends Exception {

    }
}
