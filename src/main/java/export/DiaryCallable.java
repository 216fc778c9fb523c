package export;

import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;

import app.diary.DateRangeQuery;
import app.diary.DiaryRepository;
import app.diary.DiaryTask;

import error.MissingEntryException;

import files.FileHelper;

import model.Attribute;
import model.DiaryEntry;
import model.ExportData;
import model.FileAttribute;

import app.ads.AppUtils;
import app.ads.DateFormatter;

import app.diary.write.SaveDiarySubscriber;
import app.diary.write.WriteMode;

import io.reactivex.Single;

import java.util.Calendar;
import java.util.concurrent.Callable;

public final class DiaryCallable implements Callable {
    // 0: load the diaries to export; otherwise: replace the diary shown in the writer
    public final int type;
    public final Object target;

    public DiaryCallable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object call() throws MissingEntryException {
        switch (this.type) {
            case 0:
                ExportViewModel exportViewModel = (ExportViewModel) this.target;
                // The sort order applies to every branch, including the branch that exports all
                // entries.
                ExportData value = exportViewModel.sortOrder.getValue();
                Calendar now = DateFormatter.now();
                Calendar now2 = DateFormatter.now();
                // The switch goes by the chosen range. Default would leave start and end both at
                // "now".
                switch (exportViewModel.dateRange.getValue()) {
                    case LAST_7:
                        // Calendar field 5 is DAY_OF_MONTH. The range runs from 7 days ago to
                        // tomorrow at the current time of day, so today is fully covered.
                        now.add(5, -7);
                        now2.add(5, 1);
                        break;
                    case LAST_30:
                        // This is the same as the 7-day case but with 30 days. On the 31st, the
                        // start falls on the 1st of that month.
                        now.add(5, -30);
                        now2.add(5, 1);
                        break;
                    case LAST_WEEK:
                        // Field 4 is WEEK_OF_MONTH and field 7 is DAY_OF_WEEK. End moves to the
                        // Saturday of last week and start to that week's Sunday. End then moves
                        // one more day, onto the following Sunday.
                        now2.add(4, -1);
                        now2.set(7, 7);
                        now.setTimeInMillis(now2.getTimeInMillis());
                        now.set(7, 1);
                        now2.add(5, 1);
                        break;
                    case LAST_MONTH:
                        // Field 2 is MONTH. On 15 March, the end becomes the last day of February
                        // and the start becomes 1 February. The end then moves on a day, to 1
                        // March. Each point keeps the current time of day.
                        now2.add(2, -1);
                        now2.set(5, now2.getActualMaximum(5));
                        now.setTimeInMillis(now2.getTimeInMillis());
                        now.set(5, 1);
                        now2.add(5, 1);
                        break;
                    case CUSTOM:
                        // If no start or end date was picked, today is used. Start is clamped to
                        // 00:00:00.000 and end to 23:59:59.000 (fields 11 to 14), so both picked
                        // days are included.
                        Calendar calendar = exportViewModel.startDate.getValue() != null ? exportViewModel.startDate.getValue() : Calendar.getInstance();
                        calendar.set(11, 0);
                        calendar.set(12, 0);
                        calendar.set(13, 0);
                        calendar.set(14, 0);
                        Calendar calendar2 = exportViewModel.endDate.getValue() != null ? exportViewModel.endDate.getValue() : Calendar.getInstance();
                        calendar2.set(11, 23);
                        calendar2.set(12, 59);
                        calendar2.set(13, 59);
                        calendar2.set(14, 0);
                        now.setTimeInMillis(calendar.getTimeInMillis());
                        now2.setTimeInMillis(calendar2.getTimeInMillis());
                        break;
                    case ALL:
                        DiaryRepository diaryRepository = exportViewModel.repository;
                        // Exports every diary in the chosen order, with no date bounds.
                        return Single.fromCallable(new DiaryTask(diaryRepository, value, 0)).blockingGet();
                    default:
                        break;
                }
                DiaryRepository diaryRepository2 = exportViewModel.repository;
                long timeInMillis = now.getTimeInMillis();
                long timeInMillis2 = now2.getTimeInMillis();
                return Single.fromCallable(new DateRangeQuery(diaryRepository2, timeInMillis, timeInMillis2, value)).blockingGet();
            default:
                SaveDiarySubscriber saveDiarySubscriber = (SaveDiarySubscriber) this.target;
                WriteDiaryViewModel writeDiaryViewModel = saveDiarySubscriber.viewModel;
                // If no diary exists at currentPage, MissingEntryException is thrown and nothing
                // is deleted.
                DiaryEntry diary = writeDiaryViewModel.repository.getDiary(writeDiaryViewModel.currentPage);
                if (diary != null) {
                    WriteDiaryViewModel writeDiaryViewModel2 = saveDiarySubscriber.viewModel;
                    DiaryRepository diaryRepository3 = writeDiaryViewModel2.repository;
                    DiaryEntry diary2 = diaryRepository3.getDiary(writeDiaryViewModel2.currentPage);
                    if (diary2 != null) {
                        // Deletes the row first, then every file that a FileAttribute points to,
                        // so attachments do not stay on disk.
                        diaryRepository3.database.deletedDiaryDao().delete(diary2.getId());
                        if (AppUtils.isListNotEmpty(diary2.getAttrs())) {
                            for (Attribute attribute : diary2.getAttrs()) {
                                if (attribute instanceof FileAttribute) {
                                    FileHelper.deleteFile(((FileAttribute) attribute).getPath());
                                }
                            }
                        }
                        diaryRepository3.syncManager.autoSync();
                    }
                    WriteDiaryViewModel writeDiaryViewModel3 = saveDiarySubscriber.viewModel;
                    // Back in view mode, endTime takes the id of the removed diary. currentPage is
                    // recomputed from it. The result is the new diary count.
                    writeDiaryViewModel3.writeMode = WriteMode.VIEW;
                    writeDiaryViewModel3.endTime = diary.getId();
                    WriteDiaryViewModel writeDiaryViewModel4 = saveDiarySubscriber.viewModel;
                    writeDiaryViewModel4.currentPage = writeDiaryViewModel4.repository.indexOfId(writeDiaryViewModel4.endTime);
                    return saveDiarySubscriber.viewModel.repository.countDiaries();
                }
                throw new MissingEntryException();
        }
    }
}
