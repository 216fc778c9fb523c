/*
 * Loads diary entries for the home screen and publishes them through LiveData fields that
 * HomeFragment observes. queryDiaries builds a raw SQL query on the diary table from sortOption
 * and pageOffset, optionally filtered by search text. It turns each page of up to 100 rows into
 * adapter rows, with a month header before each new month. loadMonth computes the millisecond
 * bounds of one calendar month and passes them to a subscriber whose result, or an empty list on
 * error, goes to diaryLive.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.ui.BaseViewModel;
import app.home.callbacks.DateRangeCallable;
import ui.adapter.BaseAdapter2;
import ui.adapter.DiaryAdapter;
import ui.adapter.MonthAdapter;
import app.diary.DiaryRepository;
import app.ads.DateFormatter;
import app.ads.QueryBuilder;

import io.reactivex.Single;

import app.request.BaseSubscriber;

import model.DiaryEntry;
import model.ExportData;
import model.SortType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    public HomeViewModel(DiaryRepository diaryRepository) {
        super(diaryRepository);
    }

    public MutableLiveData<List<BaseAdapter2<?>>> itemsLive = new MutableLiveData<>();
    public MutableLiveData<List<BaseAdapter2<?>>> searchItemsLive = new MutableLiveData<>();
    public MutableLiveData<List<BaseAdapter2<?>>> monthItemsLive = new MutableLiveData<>();
    public MutableLiveData<List<BaseAdapter2<?>>> dayItemsLive = new MutableLiveData<>();
    public MutableLiveData<List<DiaryEntry>> diaryLive = new MutableLiveData<>();

    /**
     * Row offset for the next query; queryDiaries passes it straight to the SQL offset, with pages
     * of 100 rows.
     */
    public int pageOffset = 0;

    /**
     * Starts at DATE_CREATE. queryDiaries orders DATE_CREATE by the date column, DATE_MODIFY by
     * last_update, and any other type by id.
     */
    public ExportData sortOption = new ExportData(SortType.DATE_CREATE, false);
    /**
     * An untyped map that HomeFragment clears each time its view is ready.
     */
    public HashMap cache = new HashMap();

    public static final class Placeholder {
    }

    /**
     * The month loader of loadMonth; DateRangeCallable reaches the view model through outer.
     */
    public abstract class DateRangeSubscriber extends BaseSubscriber<List<DiaryEntry>> {
        public final HomeViewModel outer = HomeViewModel.this;
    }

    public static final class DiaryListHolder {
        public List<DiaryEntry> diaries;

        public DiaryListHolder(List<DiaryEntry> diaries) {
            this.diaries = diaries;
        }
    }

    /**
     * Runs the DAO query synchronously on the calling thread and returns the built rows, so the
     * caller decides which thread does the database work.
     */
    public static List queryDiaries(HomeViewModel viewModel, String searchString) {
        List diaryList;
        List result = new ArrayList();
        String orderColumn = "id";

        // Both branches build the same query and differ only in the content LIKE condition, so
        // null or empty search text lists every entry in the chosen order.
        if (TextUtils.isEmpty(searchString)) {
            ExportData sortOption = viewModel.sortOption;
            QueryBuilder builder = new QueryBuilder();
            builder.columns = "*";
            builder.table = "diary";
            builder.setAscending(sortOption.isAsc());
            builder.limit = 100;
            builder.offset = viewModel.pageOffset;
            switch (sortOption.getSortType()) {
                case DATE_CREATE:
                    orderColumn = "date";
                    break;
                case DATE_MODIFY:
                    orderColumn = "last_update";
                    break;
                default:
                    break;
            }
            builder.addOrderBy(orderColumn);

            diaryList = viewModel.repository.database.diaryDao().queryRaw(builder.build());
        } else {
            ExportData sortOption = viewModel.sortOption;
            QueryBuilder builder = new QueryBuilder();
            builder.columns = "*";
            builder.table = "diary";
            // Quotes are doubled so the search text stays inside the SQL literal
            builder.conditions.add(new QueryBuilder.QueryCondition("content like '%" + searchString.replace("'", "''") + "%'"));
            builder.setAscending(sortOption.isAsc());
            builder.limit = 100;
            builder.offset = viewModel.pageOffset;
            switch (sortOption.getSortType()) {
                case DATE_CREATE:
                    orderColumn = "date";
                    break;
                case DATE_MODIFY:
                    orderColumn = "last_update";
                    break;
                default:
                    break;
            }
            builder.addOrderBy(orderColumn);

            diaryList = viewModel.repository.database.diaryDao().queryRaw(builder.build());
        }

        // The header state is local to one call, so a page that begins partway through a month
        // gets that month's header again.
        String lastMonth = "";
        String lastDay = "";
        if (diaryList != null) {
            for (DiaryEntry diaryEntry : (List<DiaryEntry>) diaryList) {
                String date = DateFormatter.getFormattedDate(diaryEntry.getDate(), "MM/yyyy");
                // A month header goes before the first entry of each month
                if (!TextUtils.equals(date, lastMonth)) {
                    result.add(new MonthAdapter(diaryEntry));
                }
                lastMonth = date;

                String day = DateFormatter.getFormattedDate(diaryEntry.getDate(), "dd/MM/yyyy");

                // otherDay marks the first entry of each day on the entry itself. For example,
                // rows dated 5 Mar, 5 Mar and 4 Mar give true, false, true, and the output is
                // header(Mar), 5 Mar, 5 Mar, 4 Mar.
                boolean otherDay = !TextUtils.equals(lastDay, day);
                diaryEntry.setOtherDay(otherDay);
                if (otherDay) {
                    lastDay = day;
                }
                result.add(new DiaryAdapter(diaryEntry));
            }
        }

        return result;
    }

    public final void loadMonth(final Date date) {
        // The range covers the whole month of the given date
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The time fields are zeroed before day 1 is set, so startDate is local midnight on the
        // first of the month; for example, 15 Mar 10:30 gives 1 Mar 00:00:00.000.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final long startDate = calendar.getTimeInMillis();
        // The day is set to the month's last day, and then hour 24 rolls the lenient calendar to
        // midnight of the following day. endDate is therefore the first instant of the next month,
        // for example 1 Apr 00:00:00.000 for March, with milliseconds still 0 from above.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        final long endDate = calendar.getTimeInMillis();

        BaseSubscriber<List<DiaryEntry>> baseSubscriber = new DateRangeSubscriber() {
            @Override
            public final Single<List<DiaryEntry>> createSingle() {
                // DateRangeCallable gets this subscriber, whose outer field leads back to the view
                // model, together with the two month bounds.
                return Single.fromCallable(new DateRangeCallable(this, startDate, endDate));
            }

            @Override
            public final void onError(Throwable e) {
                // On failure the observer gets an empty list rather than keeping the previous
                // month's entries.
                diaryLive.setValue(new ArrayList());
            }

            @Override
            public final void onSuccess(List<DiaryEntry> diaryEntries) {
                diaryLive.setValue(diaryEntries);
            }
        };
        subscribeSimple(baseSubscriber);
    }
}
