/*
 * Keeps the deleted_diary table, which stores a (typeCreatedTime, type) record for each removed
 * diary row, using Room's database, cursor and shared-statement classes. delete runs two
 * statements in one transaction: an insert-select that copies the diary row's created_at with the
 * DIARY ordinal, then the removal of that row. getAll reads every record back and turns the stored
 * ordinal into an ItemType. clear empties the table. Each shared statement is acquired, bound, run
 * and released in a finally block so its compiled SQL can be reused.
 */
package app.diary.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.DeletedItem;
import model.ItemType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeletedDiaryDaoImpl extends DeletedDiaryDao {
    // Every query and statement here runs on this database; the statement holders below are built
    // from it.
    public final RoomDatabase __db;

    public final ClearDeletedStatement __clearDeletedStatement;

    public final RecordDeletedStatement __recordDeletedStatement;

    // A separate instance of the diary delete-by-id statement, bound to the same database, so the
    // record and the delete run in one transaction here.
    public final DiaryDaoImpl.DeleteByIdStatement __deleteByIdStatement;

    public DeletedDiaryDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__clearDeletedStatement = new ClearDeletedStatement(db);
        this.__recordDeletedStatement = new RecordDeletedStatement(db);
        this.__deleteByIdStatement = new DiaryDaoImpl.DeleteByIdStatement(db);
    }

    @Override
    public List<DeletedItem> getAll() {
        final String _sql = "select * from deleted_diary";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTypeCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCreatedTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<DeletedItem> _result = new ArrayList<DeletedItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DeletedItem _item;
                _item = new DeletedItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpTypeCreatedTime;
                _tmpTypeCreatedTime = _cursor.getLong(_cursorIndexOfTypeCreatedTime);
                _item.setTypeCreatedTime(_tmpTypeCreatedTime);
                final ItemType _tmpType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfType);
                // The type column holds an enum ordinal, written by delete from
                // ItemType.DIARY.ordinal(). Reordering ItemType constants changes what stored rows
                // map to, and a value outside 0..values().length-1 throws here.
                _tmpType = ItemType.values()[_tmp];
                _item.setType(_tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__clearDeletedStatement.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row; the change commits only if this returns without throwing.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__clearDeletedStatement.release(_stmt);
        }
    }

    @Override
    public void delete(long id) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _record = this.__recordDeletedStatement.acquire();
        _record.bindLong(1, ItemType.DIARY.ordinal());
        _record.bindLong(2, id);
        final SupportSQLiteStatement _stmt = this.__deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            // The record has to be inserted first, because its select reads created_at from the
            // diary row that the next statement removes. If no diary row has this id, the select
            // yields nothing and neither statement changes a row.
            _record.executeInsert();
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on every path; if setTransactionSuccessful was not reached, the insert and the
            // delete are rolled back together.
            this.__db.endTransaction();
            this.__recordDeletedStatement.release(_record);
            this.__deleteByIdStatement.release(_stmt);
        }
    }

    // Records the diary row's created_at with the given type; binds the type, then the row's id.
    public static final class RecordDeletedStatement extends SharedSQLiteStatement {
        public RecordDeletedStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "insert into deleted_diary (typeCreatedTime, type) select created_at, ? from diary where id=?";
            return _query;
        }
    }

    public static final class ClearDeletedStatement extends SharedSQLiteStatement {
        public ClearDeletedStatement(RoomDatabase db) {
            super(db);
        }

        @Override
        public String createQuery() {
            final String _query = "delete from deleted_diary";
            return _query;
        }
    }
}
