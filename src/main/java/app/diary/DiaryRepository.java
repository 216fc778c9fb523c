package app.diary;

import android.content.Context;
import android.os.Environment;

import androidx.appcompat.widget.v0_2;

import com.zalnotec.simplediary.mydiary.diarywithlock.room.DataBaseManager;

import f7.q_2;

import java.io.File;
import java.util.List;

import k1.r;
import k1.u_2;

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
    public SyncManager prefs;
    public DiaryViewModel mainFolder;

    public DataBaseManager database;

    public DiaryRepository(Context context, SyncManager prefs) {
        this.context = context;
        this.prefs = prefs;

        String name = v0_2.a(context.getPackageName(), "v1.db");
        // Reuse the shared database unless it is missing or points to another file
        if (DataBaseManager.instance == null || !name.equals(DataBaseManager.instance.c.getDatabaseName())) {
            u_2.a_2 databaseBuilder = r.a(context, DataBaseManager.class, name);
            databaseBuilder.h = true;
            databaseBuilder.j = false;
            databaseBuilder.k = true;
            DataBaseManager.instance = (DataBaseManager) databaseBuilder.b();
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
        return database.deletedDiaryDao().count();
    }

    public final DiaryEntry getDiary(int position) {
        return database.deletedDiaryDao().getAt(position);
    }

    /**
     * Linear scan in getDates order. The Long is unboxed, so it compares by value. Returns the
     * first matching index, or 0 when no date matches.
     */
    public final int indexOfDate(long date) {
        List<Long> list = database.deletedDiaryDao().getDates();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == date) {
                return i;
            }
        }
        return 0;
    }

    public final DataSnapshot loadDiaries() {
        // TITLE falls to the id column in DiaryTask, so diaries come back ordered by id with
        // ascending off.
        ExportData exportData = new ExportData(SortType.TITLE, false);
        List<DiaryEntry> diaries = (List<DiaryEntry>) q_2.d(new DiaryTask(this, exportData, 0)).c();
        List<DeletedItem> tags = database.diaryDao().getAll();
        return new DataSnapshot(diaries, tags);
    }
}
