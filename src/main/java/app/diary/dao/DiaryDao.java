/*
 * Declares the diary table operations that DiaryDaoImpl implements. observe and onEntryDeleted
 * have empty bodies, so subclasses may leave them out, and DiaryDaoImpl does not override either
 * one.
 */
package app.diary.dao;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

import model.DiaryEntry;

import app.observer.Observer;

public abstract class DiaryDao {
    public abstract int count();
    public abstract List<DiaryEntry> getBetween(long start, long end);
    public abstract List<DiaryEntry> queryRaw(SupportSQLiteQuery sql);

    public abstract DiaryEntry getByOffset(int offset);

    public abstract List<Long> getAllIds();

    public abstract long insert(DiaryEntry it);

    public abstract void deleteById(long id);

    public abstract void deleteByCreatedAt(long createdAt);

    public void observe(Observer callback) {
    }

    public void onEntryDeleted(long id) {
    }
}
