/*
 * Builds and runs a raw query for diary rows whose date lies between startDate and endDate,
 * ordered by the column the ExportData sort type picks, in its ascending or descending direction.
 * The SQL text is assembled with QueryBuilder and executed through the repository's diary DAO when
 * call runs.
 */
package app.diary;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.ads.QueryBuilder;

import model.ExportData;

public final class DateRangeQuery implements Callable {
    public final DiaryRepository repository;
    public final long startDate;
    public final long endDate;
    public final ExportData sort;

    @Override
    public final Object call() {
        Objects.requireNonNull(repository);
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.columns = "*";
        queryBuilder.table = "diary";
        // Both bounds are inclusive, and the two longs are concatenated straight into the
        // condition text, e.g. "date >=100 and date<=200".
        QueryBuilder.QueryCondition condition = new QueryBuilder.QueryCondition("date >=" + startDate + " and date<=" + endDate);
        queryBuilder.conditions.add(condition);
        queryBuilder.setAscending(sort.isAsc());

        String orderColumn;
        switch (sort.getSortType()) {
            case DATE_CREATE:
                orderColumn = "date";
                break;
            case DATE_MODIFY:
                orderColumn = "last_update";
                break;
            // Any other sort type, such as TITLE, orders by id.
            default:
                orderColumn = "id";
                break;
        }
        queryBuilder.addOrderBy(orderColumn);
        return repository.database.diaryDao().queryRaw(queryBuilder.build());
    }

    public DateRangeQuery(DiaryRepository diaryRepository, long startDate, long endDate, ExportData exportData) {
        this.repository = diaryRepository;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sort = exportData;
    }
}
