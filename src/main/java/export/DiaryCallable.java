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

    public DiaryCallable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() throws MissingEntryException {
        switch (this.type) {
            case 0:
                ExportViewModel exportViewModel = (ExportViewModel) this.target;
                // The sort order applies to every branch, including the branch that exports all
                // entries.
                ExportData order = exportViewModel.sortOrder.getValue();
                Calendar start = DateFormatter.now();
                Calendar end = DateFormatter.now();
                // The switch goes by the chosen range. Default would leave start and end both at
                // "now".
                switch (exportViewModel.dateRange.getValue()) {
                    case LAST_7:
                        // The range runs from 7 days ago to tomorrow at the current time of day,
                        // so today is fully covered.
                        start.add(Calendar.DAY_OF_MONTH, -7);
                        end.add(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case LAST_30:
                        // This is the same as the 7-day case but with 30 days. On the 31st, the
                        // start falls on the 1st of that month.
                        start.add(Calendar.DAY_OF_MONTH, -30);
                        end.add(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case LAST_WEEK:
                        // End moves to the Saturday of last week and start to that week's Sunday.
                        // End then moves one more day, onto the following Sunday.
                        end.add(Calendar.WEEK_OF_MONTH, -1);
                        end.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        start.setTimeInMillis(end.getTimeInMillis());
                        start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                        end.add(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case LAST_MONTH:
                        // On 15 March, the end becomes the last day of February and the start
                        // becomes 1 February. The end then moves on a day, to 1 March. Each point
                        // keeps the current time of day.
                        end.add(Calendar.MONTH, -1);
                        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                        start.setTimeInMillis(end.getTimeInMillis());
                        start.set(Calendar.DAY_OF_MONTH, 1);
                        end.add(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case CUSTOM:
                        // If no start or end date was picked, today is used. Start is clamped to
                        // 00:00:00.000 and end to 23:59:59.000, so both picked days are included.
                        Calendar startDay = exportViewModel.startDate.getValue() != null ? exportViewModel.startDate.getValue() : Calendar.getInstance();
                        startDay.set(Calendar.HOUR_OF_DAY, 0);
                        startDay.set(Calendar.MINUTE, 0);
                        startDay.set(Calendar.SECOND, 0);
                        startDay.set(Calendar.MILLISECOND, 0);
                        Calendar endDay = exportViewModel.endDate.getValue() != null ? exportViewModel.endDate.getValue() : Calendar.getInstance();
                        endDay.set(Calendar.HOUR_OF_DAY, 23);
                        endDay.set(Calendar.MINUTE, 59);
                        endDay.set(Calendar.SECOND, 59);
                        endDay.set(Calendar.MILLISECOND, 0);
                        start.setTimeInMillis(startDay.getTimeInMillis());
                        end.setTimeInMillis(endDay.getTimeInMillis());
                        break;
                    case ALL:
                        DiaryRepository diaryRepository = exportViewModel.repository;
                        // Exports every diary in the chosen order, with no date bounds.
                        return Single.fromCallable(new DiaryTask(diaryRepository, order, 0)).blockingGet();
                    default:
                        break;
                }
                DiaryRepository diaryRepository = exportViewModel.repository;
                long startMillis = start.getTimeInMillis();
                long endMillis = end.getTimeInMillis();
                return Single.fromCallable(new DateRangeQuery(diaryRepository, startMillis, endMillis, order)).blockingGet();
            default:
                SaveDiarySubscriber saveDiarySubscriber = (SaveDiarySubscriber) this.target;
                WriteDiaryViewModel writeDiaryViewModel = saveDiarySubscriber.viewModel;
                // If no diary exists at currentPage, MissingEntryException is thrown and nothing
                // is deleted.
                DiaryEntry diary = writeDiaryViewModel.repository.getDiary(writeDiaryViewModel.currentPage);
                if (diary != null) {
                    DiaryRepository repository = writeDiaryViewModel.repository;
                    DiaryEntry diary2 = repository.getDiary(writeDiaryViewModel.currentPage);
                    if (diary2 != null) {
                        // Deletes the row first, then every file that a FileAttribute points to,
                        // so attachments do not stay on disk.
                        repository.database.deletedDiaryDao().delete(diary2.getId());
                        if (AppUtils.isListNotEmpty(diary2.getAttrs())) {
                            for (Attribute attribute : diary2.getAttrs()) {
                                if (attribute instanceof FileAttribute) {
                                    FileHelper.deleteFile(((FileAttribute) attribute).getPath());
                                }
                            }
                        }
                        repository.syncManager.autoSync();
                    }
                    // Back in view mode, endTime takes the id of the removed diary. currentPage is
                    // recomputed from it. The result is the new diary count.
                    writeDiaryViewModel.writeMode = WriteMode.VIEW;
                    writeDiaryViewModel.endTime = diary.getId();
                    writeDiaryViewModel.currentPage = writeDiaryViewModel.repository.indexOfId(writeDiaryViewModel.endTime);
                    return saveDiarySubscriber.viewModel.repository.countDiaries();
                }
                throw new MissingEntryException();
        }
    }
}
