package com.zalnotec.simplediary.mydiary.diarywithlock.room;

import app.diary.dao.DeletedDiaryDao;
import app.diary.dao.DiaryDao;

import k1.u_2;

/**
 * diaryDao returns DeletedDiaryDao and deletedDiaryDao returns DiaryDao.
 */
public abstract class DataBaseManager extends u_2 {

    public static DataBaseManager instance;

    public abstract DeletedDiaryDao diaryDao();

    public abstract DiaryDao deletedDiaryDao();
}
