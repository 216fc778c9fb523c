package app.diary.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import k1.u_2;
import k1.w_2;
import k1.y_2;

import m1.b_2;

import n1.f_2;

import model.DeletedItem;
import model.ItemType;

/**
 * Reads and empties deleted_diary. Each call opens and closes its own cursor, or takes and hands
 * back its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeletedDiaryDaoImpl extends DeletedDiaryDao {
    public final u_2 __db;

    public final ClearDeletedStatement __clearDeletedStatement;

    public DeletedDiaryDaoImpl(u_2 db) {
        this.__db = db;
        this.__clearDeletedStatement = new ClearDeletedStatement(db);
    }

    @Override
    public List<DeletedItem> getAll() {
        final String _sql = "select * from deleted_diary";
        final w_2 _statement = w_2.k(_sql, 0);
        this.__db.b();
        final Cursor _cursor = this.__db.n(_statement);
        try {
            final int _cursorIndexOfId = b_2.a(_cursor, "id");
            final int _cursorIndexOfTypeCreatedTime = b_2.a(_cursor, "typeCreatedTime");
            final int _cursorIndexOfType = b_2.a(_cursor, "type");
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
                // type is stored as the ItemType ordinal. Reordering or removing enum constants
                // remaps existing rows, and a stored value outside 0..values().length-1 throws
                // ArrayIndexOutOfBoundsException.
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
        this.__db.b();
        final f_2 _stmt = this.__clearDeletedStatement.a();
        this.__db.c();
        try {
            _stmt.q();
            this.__db.o();
        } finally {
            this.__db.k();
            this.__clearDeletedStatement.d(_stmt);
        }
    }

    // Deletes every row of deleted_diary; no arguments are bound.
    public static final class ClearDeletedStatement extends y_2 {
        public ClearDeletedStatement(u_2 db) {
            super(db);
        }

        @Override
        public String c() {
            final String _query = "delete from deleted_diary";
            return _query;
        }
    }
}
