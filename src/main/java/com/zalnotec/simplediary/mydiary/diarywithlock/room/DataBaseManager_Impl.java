/*
 * Room database implementation for two tables, diary and deleted_diary, at schema version 1.
 * createOpenHelper supplies a RoomOpenHelper delegate that creates, drops, validates and opens
 * these tables. The delegate also records an identity hash in room_master_table so that a later
 * open can detect a changed schema. createInvalidationTracker names the tables Room watches for
 * changes, and clearAllTables empties both in one transaction. Each DAO getter builds its DAO
 * lazily on first use, bound to this database, and double-checked locking gives concurrent callers
 * the same instance.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock.room;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.diary.dao.DeletedDiaryDao;
import app.diary.dao.DeletedDiaryDaoImpl;
import app.diary.dao.DiaryDao;
import app.diary.dao.DiaryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class DataBaseManager_Impl extends DataBaseManager {
  /**
   * Each holds the DAO its getter returns. volatile lets the getters' unlocked first read see a
   * fully built instance.
   */
  public volatile DiaryDaoImpl _diaryDao;

  public volatile DeletedDiaryDaoImpl _deletedDiaryDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version; an existing file at another version goes
    // through the migration handling set in config.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _frameworkDb = _db;
        // Column types, nullability and keys here must match onValidateSchema below, or a database
        // created by this code would fail validation on its next open.
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `created_at` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `mood` TEXT, `content` TEXT, `attr` TEXT, `is_stared` INTEGER NOT NULL)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `deleted_diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeCreatedTime` INTEGER NOT NULL, `type` INTEGER)");
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which RoomOpenHelper compares on later opens with the
        // first hash passed to its constructor.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8470d328adfe25f906bbb7a98e2452e1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _frameworkDb = _db;
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `diary`");
        _frameworkDb.execSQL("DROP TABLE IF EXISTS `deleted_diary`");
        // Each registered callback is checked only for being non-null; a null entry makes
        // requireNonNull throw NullPointerException.
        final List<RoomDatabase.Callback> _callbacks = DataBaseManager_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(_callbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = DataBaseManager_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(_callbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before internalInitInvalidationTracker and the callbacks
        // run, so they can already use it.
        DataBaseManager_Impl.this.mDatabase = _db;
        DataBaseManager_Impl.this.internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = DataBaseManager_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before any migration runs; neither table here is
        // an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, not-null flag, primary-key position (1 for id, 0 for
        // the rest), default value and creation source. The map is compared with what
        // TableInfo.read finds in the file.
        final HashMap<String, TableInfo.Column> _columnsDiary = new HashMap<String, TableInfo.Column>(8);
        _columnsDiary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDiary.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsDiary.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsDiary.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, 1));
        _columnsDiary.put("mood", new TableInfo.Column("mood", "TEXT", false, 0, null, 1));
        _columnsDiary.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsDiary.put("attr", new TableInfo.Column("attr", "TEXT", false, 0, null, 1));
        _columnsDiary.put("is_stared", new TableInfo.Column("is_stared", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiary = new TableInfo("diary", _columnsDiary, _foreignKeysDiary, _indicesDiary);
        final TableInfo _existingDiary = TableInfo.read(_db, "diary");
        // The first table that differs ends validation with a failed result whose message shows
        // the expected and found layouts, and RoomOpenHelper then refuses to open the database.
        if (! _infoDiary.equals(_existingDiary)) {
          return new RoomOpenHelper.ValidationResult(false, "diary(com.zalnotec.simplediary.mydiary.diarywithlock.data.model.Diary).\n"
                  + " Expected:\n" + _infoDiary + "\n"
                  + " Found:\n" + _existingDiary);
        }
        final HashMap<String, TableInfo.Column> _columnsDeletedDiary = new HashMap<String, TableInfo.Column>(3);
        _columnsDeletedDiary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDeletedDiary.put("typeCreatedTime", new TableInfo.Column("typeCreatedTime", "INTEGER", true, 0, null, 1));
        _columnsDeletedDiary.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeletedDiary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeletedDiary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeletedDiary = new TableInfo("deleted_diary", _columnsDeletedDiary, _foreignKeysDeletedDiary, _indicesDeletedDiary);
        final TableInfo _existingDeletedDiary = TableInfo.read(_db, "deleted_diary");
        if (! _infoDeletedDiary.equals(_existingDeletedDiary)) {
          return new RoomOpenHelper.ValidationResult(false, "deleted_diary(com.zalnotec.simplediary.mydiary.diarywithlock.data.model.Deleted).\n"
                  + " Expected:\n" + _infoDeletedDiary + "\n"
                  + " Found:\n" + _existingDeletedDiary);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8470d328adfe25f906bbb7a98e2452e1", "c83fd905c81adef5fe68f42cde4e6975");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context is rejected before the SQLite configuration builder would need it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The helper comes from the factory in config, so the name and callback set above reach
    // whichever SQLite implementation config supplies.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only diary and deleted_diary are tracked; with no shadow tables or views, both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "diary","deleted_diary");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs type converters, so each maps to an empty list.
    _typeConvertersMap.put(DiaryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeletedDiaryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist at schema version 1, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs commit together or not at all: setTransactionSuccessful is reached only if
      // neither throws.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `diary`");
      _db.execSQL("DELETE FROM `deleted_diary`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally even when a delete fails. A full WAL checkpoint copies logged pages
      // back into the main file, and VACUUM then shrinks it. VACUUM is skipped while an outer
      // transaction is still open, because SQLite rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeletedDiaryDao deletedDiaryDao() {
    // The fast path reads the volatile field without locking. Only a null read takes the lock, and
    // the second check inside it stops two threads from each building a DAO.
    if (_deletedDiaryDao != null) {
      return _deletedDiaryDao;
    } else {
      synchronized(this) {
        if(_deletedDiaryDao == null) {
          _deletedDiaryDao = new DeletedDiaryDaoImpl(this);
        }
        return _deletedDiaryDao;
      }
    }
  }

  @Override
  public DiaryDao diaryDao() {
    // Uses the same double-checked pattern as deletedDiaryDao, locking on this same database
    // object.
    if (_diaryDao != null) {
      return _diaryDao;
    } else {
      synchronized(this) {
        if(_diaryDao == null) {
          _diaryDao = new DiaryDaoImpl(this);
        }
        return _diaryDao;
      }
    }
  }
}
