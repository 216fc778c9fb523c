package com.zalnotec.simplediary.mydiary.diarywithlock.room;

import app.diary.dao.DeletedDiaryDao;
import app.diary.dao.DiaryDao;

import androidx.room.RoomDatabase;

/**
 * diaryDao gives the diary table, deletedDiaryDao the deleted_diary table.
 */
public abstract class DataBaseManager extends RoomDatabase {

    public static DataBaseManager instance;

    public abstract DeletedDiaryDao deletedDiaryDao();

    public abstract DiaryDao diaryDao();
}
