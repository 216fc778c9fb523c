/*
 * Reads and writes diary rows through Room for DiaryDao. Reads build each DiaryEntry from a cursor
 * row, turning date millis into a Calendar, mood text into a Mood constant, and the content and
 * attr JSON columns into objects through DiaryTypeConverters. DiaryInsertAdapter.bind does the
 * reverse on write. Fixed queries use pooled RoomSQLiteQuery objects released after their cursor
 * closes, while writes reuse compiled statements held in fields and run each in its own
 * transaction on the one RoomDatabase given to the constructor.
 */
package app.diary.dao;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.Attribute;
import model.DiaryEntry;
import model.Mood;
import model.OtherAttribute;

import json.AttrMapper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDaoImpl extends DiaryDao {
    // Shared by every query and statement in this class; the statement holders are built from it
    // in the constructor.
    public final RoomDatabase __db;

    public final DiaryInsertAdapter __insertAdapterOfDiaryEntry;

    public final DeleteByIdStatement __deleteByIdStatement;

    public final DeleteByCreatedAtStatement __deleteByCreatedAtStatement;

    public DiaryDaoImpl(RoomDatabase db) {
        this.__db = db;
        // Each holder compiles its SQL when first acquired and reuses it on later calls, so one
        // instance per DAO serves every call.
        this.__insertAdapterOfDiaryEntry = new DiaryInsertAdapter(db);
        this.__deleteByIdStatement = new DeleteByIdStatement(db);
        this.__deleteByCreatedAtStatement = new DeleteByCreatedAtStatement(db);
    }

    @Override
    public int count() {
        // count(id) skips rows whose id is NULL. An aggregate yields one row, so the 0 branch only
        // covers a cursor that has no row.
        final String _sql = "select count(id) from diary";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check that this blocking call is not made inside a suspending transaction; every
        // method here makes it before touching the database.
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<DiaryEntry> getBetween(long start, long end) {
        // Both bounds are inclusive and compared with the stored millis: with start=1000 and
        // end=2000, rows dated 1000 and 2000 are both returned. Rows come newest date first.
        final String _sql = "select * from diary where date>=? and date<=? order by date desc";
        // Pooled query sized for two arguments, bound 1-based: start at 1, end at 2. It is
        // released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        _statement.bindLong(_argIndex, end);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // getColumnIndexOrThrow fails the whole read if a column is absent, unlike
            // __readDiary_fromCursor, which skips absent columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
            final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfAttrs = CursorUtil.getColumnIndexOrThrow(_cursor, "attr");
            final int _cursorIndexOfStared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_stared");
            // Sized from getCount; a range with no rows returns an empty list, not null.
            final List<DiaryEntry> _result = new ArrayList<DiaryEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DiaryEntry _item;
                _item = new DiaryEntry();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfDate);
                // The date column holds epoch millis, as written by bind from getTimeInMillis.
                _item.setDate(DiaryTypeConverters.toCalendar(_tmp));
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _item.setCreatedAt(_tmpCreatedAt);
                final long _tmpLastUpdate;
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _item.setLastUpdate(_tmpLastUpdate);
                final Mood _tmpMood;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMood)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMood);
                }
                // The stored text is a constant's name, as written by bind. Mood.valueOf needs an
                // exact match, so renaming a Mood constant stops rows stored under the old name
                // from being read.
                _tmpMood = Mood.valueOf(_tmp_1);
                _item.setMood(_tmpMood);
                final OtherAttribute _tmpContent;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfContent);
                }
                // content and attr hold JSON text written by AttrMapper in bind;
                // DiaryTypeConverters turns that text back into objects.
                _tmpContent = DiaryTypeConverters.toContent(_tmp_2);
                _item.setContent(_tmpContent);
                final List<Attribute> _tmpAttrs;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttrs)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttrs);
                }
                _tmpAttrs = DiaryTypeConverters.toAttrs(_tmp_3);
                _item.setAttrs(_tmpAttrs);
                final boolean _tmpStared;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfStared);
                // is_stared is written as 1 or 0; any nonzero value reads as true.
                _tmpStared = _tmp_4 != 0;
                _item.setStared(_tmpStared);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(long id) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken from the shared holder, bound, and handed back in the finally
        // block, so the next call reuses the compiled SQL.
        final SupportSQLiteStatement _stmt = this.__deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            // Deletes the row with this id if there is one; an id that matches nothing changes no
            // rows and is not reported.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByCreatedAt(long createdAt) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__deleteByCreatedAtStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, createdAt);
        this.__db.beginTransaction();
        try {
            // Removes every row with this created_at, which may be several rows or none.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteByCreatedAtStatement.release(_stmt);
        }
    }

    @Override
    public List<DiaryEntry> queryRaw(SupportSQLiteQuery sql) {
        this.__db.assertNotSuspendingTransaction();
        // The caller builds and owns this query, so only the cursor is closed here. Its columns
        // depend on the caller's SQL, which is why rows go through the lenient
        // __readDiary_fromCursor.
        final Cursor _cursor = this.__db.query(sql);
        try {
            final List<DiaryEntry> _result = new ArrayList<DiaryEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DiaryEntry _item;
                _item = this.__readDiary_fromCursor(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public DiaryEntry getByOffset(int offset) {
        // The offset counts from the newest date: with three rows, offset 0 gives the newest, 2
        // the oldest, and 3 matches no row.
        final String _sql = "select * from diary order by date desc limit 1 offset ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, offset);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
            final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfAttrs = CursorUtil.getColumnIndexOrThrow(_cursor, "attr");
            final int _cursorIndexOfStared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_stared");
            final DiaryEntry _result;
            // moveToFirst is false once the offset passes the last row, and the method then
            // returns null. The limit of 1 means at most one row is mapped.
            if (_cursor.moveToFirst()) {
                _result = new DiaryEntry();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmp;
                _tmp = _cursor.getLong(_cursorIndexOfDate);
                _result.setDate(DiaryTypeConverters.toCalendar(_tmp));
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                _result.setCreatedAt(_tmpCreatedAt);
                final long _tmpLastUpdate;
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
                _result.setLastUpdate(_tmpLastUpdate);
                final Mood _tmpMood;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMood)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfMood);
                }
                _tmpMood = Mood.valueOf(_tmp_1);
                _result.setMood(_tmpMood);
                final OtherAttribute _tmpContent;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = DiaryTypeConverters.toContent(_tmp_2);
                _result.setContent(_tmpContent);
                final List<Attribute> _tmpAttrs;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfAttrs)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfAttrs);
                }
                _tmpAttrs = DiaryTypeConverters.toAttrs(_tmp_3);
                _result.setAttrs(_tmpAttrs);
                final boolean _tmpStared;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfStared);
                _tmpStared = _tmp_4 != 0;
                _result.setStared(_tmpStared);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getAllIds() {
        // Same ordering as getByOffset, newest date first.
        final String _sql = "select id from diary order by date desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                // A NULL id is added as a null element, not skipped, so the list size equals the
                // row count.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The statement taken from the adapter is passed back to release in the inner finally, even if
    // binding or execution throws. endTransaction() likewise runs on every path, including failure.
    @Override
    public long insert(DiaryEntry it) {
        long _result;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final DiaryInsertAdapter _adapter = this.__insertAdapterOfDiaryEntry;
            // Acquired inside the transaction's try, so a failure here still reaches
            // endTransaction.
            final SupportSQLiteStatement _stmt = _adapter.acquire();
            try {
                _adapter.bind(_stmt, it);
                // executeInsert returns SQLite's row id for the inserted row, or -1 if nothing was
                // inserted; insert returns that value as is.
                _result = _stmt.executeInsert();
            } finally {
                _adapter.release(_stmt);
            }
            // Reached only when binding and the insert did not throw; otherwise endTransaction
            // rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return _result;
    }

    // Maps the current cursor row to a DiaryEntry using getColumnIndex, which gives -1 for an
    // absent column. Each absent column is skipped and that field keeps what new DiaryEntry() set,
    // so a projection such as select id, date still yields an entry. The cursor must already be on
    // a row; this method does not move it.
    public final DiaryEntry __readDiary_fromCursor(Cursor cursor) {
        DiaryEntry _result;
        int _cursorIndexOfId = cursor.getColumnIndex("id");
        int _cursorIndexOfDate = cursor.getColumnIndex("date");
        int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
        int _cursorIndexOfLastUpdate = cursor.getColumnIndex("last_update");
        int _cursorIndexOfMood = cursor.getColumnIndex("mood");
        int _cursorIndexOfContent = cursor.getColumnIndex("content");
        int _cursorIndexOfAttrs = cursor.getColumnIndex("attr");
        int _cursorIndexOfStared = cursor.getColumnIndex("is_stared");
        _result = new DiaryEntry();
        if (_cursorIndexOfId != -1) {
            long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
        }
        if (_cursorIndexOfDate != -1) {
            long _tmp;
            _tmp = cursor.getLong(_cursorIndexOfDate);
            _result.setDate(DiaryTypeConverters.toCalendar(_tmp));
        }
        if (_cursorIndexOfCreatedAt != -1) {
            long _tmpCreatedAt;
            _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
        }
        if (_cursorIndexOfLastUpdate != -1) {
            long _tmpLastUpdate;
            _tmpLastUpdate = cursor.getLong(_cursorIndexOfLastUpdate);
            _result.setLastUpdate(_tmpLastUpdate);
        }
        if (_cursorIndexOfMood != -1) {
            Mood _tmpMood;
            String _tmp_1;
            if (cursor.isNull(_cursorIndexOfMood)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfMood);
            }
            _tmpMood = Mood.valueOf(_tmp_1);
            _result.setMood(_tmpMood);
        }
        if (_cursorIndexOfContent != -1) {
            OtherAttribute _tmpContent;
            String _tmp_2;
            if (cursor.isNull(_cursorIndexOfContent)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = DiaryTypeConverters.toContent(_tmp_2);
            _result.setContent(_tmpContent);
        }
        if (_cursorIndexOfAttrs != -1) {
            List<Attribute> _tmpAttrs;
            String _tmp_3;
            if (cursor.isNull(_cursorIndexOfAttrs)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfAttrs);
            }
            _tmpAttrs = DiaryTypeConverters.toAttrs(_tmp_3);
            _result.setAttrs(_tmpAttrs);
        }
        if (_cursorIndexOfStared != -1) {
            boolean _tmpStared;
            int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfStared);
            _tmpStared = _tmp_4 != 0;
            _result.setStared(_tmpStared);
        }
        return _result;
    }

    public static final class DiaryInsertAdapter extends EntityInsertionAdapter {
        public DiaryInsertAdapter(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            // nullif(?, 0) turns an id of 0 into NULL, so an entry whose id is 0 is inserted
            // without an id value. OR REPLACE makes a row that clashes on a unique key replace the
            // existing row instead of failing.
            final String _query = "INSERT OR REPLACE INTO `diary` (`id`,`date`,`created_at`,`last_update`,`mood`,`content`,`attr`,`is_stared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            return _query;
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object entity) {
            // The adapter uses a raw type, so the entity arrives as Object and is cast; anything
            // other than a DiaryEntry throws ClassCastException.
            final DiaryEntry value = (DiaryEntry) entity;
            // Bind positions 1..8 follow the column list in createQuery(). Adding or reordering a column
            // means changing both places.
            stmt.bindLong(1, value.getId());
            // Date stored as epoch millis; the read methods rebuild the Calendar with
            // DiaryTypeConverters.toCalendar.
            stmt.bindLong(2, value.getDate().getTimeInMillis());
            stmt.bindLong(3, value.getCreatedAt());
            stmt.bindLong(4, value.getLastUpdate());
            String _tmp_2;
            // Mood stored by constant name, the form Mood.valueOf reads back.
            _tmp_2 = value.getMood().name();
            if (_tmp_2 == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindString(5, _tmp_2);
            }
            final OtherAttribute _content = value.getContent();
            String _tmp_3;
            // content uses AttrMapper.gson, while attrs below use the separate attrsGson; the read
            // methods parse both through DiaryTypeConverters.
            _tmp_3 = AttrMapper.gson.toJson(_content);
            if (_tmp_3 == null) {
                stmt.bindNull(6);
            } else {
                stmt.bindString(6, _tmp_3);
            }
            final List<Attribute> _attrs = value.getAttrs();
            // the attribute serializer is created on first use
            if (AttrMapper.attrsGson == null) {
                AttrMapper.initAttrsGson();
            }
            String _tmp_4;
            _tmp_4 = AttrMapper.attrsGson.toJson(_attrs);
            if (_tmp_4 == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindString(7, _tmp_4);
            }
            final int _tmp_5;
            // Booleans stored as 1 or 0.
            _tmp_5 = value.isStared() ? 1 : 0;
            stmt.bindLong(8, _tmp_5);
        }
    }

    // Also built by DeletedDiaryDaoImpl, which runs it in its own transaction right after
    // recording the row's created_at.
    public static final class DeleteByIdStatement extends SharedSQLiteStatement {
        public DeleteByIdStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "delete from diary where id=?";
            return _query;
        }
    }

    public static final class DeleteByCreatedAtStatement extends SharedSQLiteStatement {
        public DeleteByCreatedAtStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "delete from diary where created_at=?";
            return _query;
        }
    }
}
