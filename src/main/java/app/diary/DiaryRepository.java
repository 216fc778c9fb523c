package app.diary;

import android.content.Context;
import android.os.Environment;

import com.zalnotec.simplediary.mydiary.diarywithlock.room.DataBaseManager;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ads.SyncManager;

import model.DataSnapshot;
import model.DeletedItem;
import model.DiaryEntry;
import model.DiaryViewModel;
import model.ExportData;
import model.SortType;

/**
 * Wraps the shared DataBaseManager. Building one can replace DataBaseManager.instance for every
 * other holder.
 */
public final class DiaryRepository {

    public Context context;
    public SyncManager syncManager;
    public DiaryViewModel mainFolder;

    public DataBaseManager database;

    public DiaryRepository(Context context, SyncManager syncManager) {
        this.context = context;
        this.syncManager = syncManager;

        String name = context.getPackageName() + "v1.db";
        // Reuse the shared database unless it is missing or points to another file
        if (DataBaseManager.instance == null || !name.equals(DataBaseManager.instance.getOpenHelper().getDatabaseName())) {
            RoomDatabase.Builder<DataBaseManager> databaseBuilder = Room.databaseBuilder(context, DataBaseManager.class, name);
            databaseBuilder.allowMainThreadQueries();
            databaseBuilder.fallbackToDestructiveMigration();
            DataBaseManager.instance = (DataBaseManager) databaseBuilder.build();
        }
        database = DataBaseManager.instance;

        // Makes a SimpleDiary folder under the public Documents directory. The result of mkdirs is
        // not checked, so the constructor finishes either way.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SimpleDiary");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public final int countDiaries() {
        return database.diaryDao().count();
    }

    public final DiaryEntry getDiary(int position) {
        return database.diaryDao().getByOffset(position);
    }

    /**
     * Linear scan in getAllIds order. The Long is unboxed, so it compares by value. Returns the
     * first matching index, or 0 when no id matches.
     */
    public final int indexOfId(long id) {
        List<Long> list = database.diaryDao().getAllIds();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == id) {
                return i;
            }
        }
        return 0;
    }

    /** Page of the entry with this id in the write pager (the pager shows entries newest first). */
    public final int getPageIndex(long id) {
        return indexOfId(id);
    }

    public final int getPageCount() {
        return countDiaries();
    }

    public final DataSnapshot loadDiaries() {
        // TITLE falls to the id column in DiaryTask, so diaries come back ordered by id with
        // ascending off.
        ExportData exportData = new ExportData(SortType.TITLE, false);
        List<DiaryEntry> diaries = (List<DiaryEntry>) Single.fromCallable(new DiaryTask(this, exportData, 0)).blockingGet();
        List<DeletedItem> deletedItems = database.deletedDiaryDao().getAll();
        return new DataSnapshot(diaries, deletedItems);
    }
}
