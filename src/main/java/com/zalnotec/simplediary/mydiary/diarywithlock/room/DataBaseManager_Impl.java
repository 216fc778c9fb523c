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

import k1.g_2;
import k1.n_2;
import k1.u_2;
import k1.v_2;

public final class DataBaseManager_Impl extends DataBaseManager {
  /**
   * Field names follow the getters, so deletedDiaryDao holds the DiaryDaoImpl. volatile lets the
   * getters' unlocked first read see a fully built instance.
   */
  public volatile DiaryDaoImpl deletedDiaryDao;

  public volatile DeletedDiaryDaoImpl diaryDao;

  @Override
  public final n1.c_2 e(g_2 config) {
    // The first hash passed at the end must equal the identity_hash written into room_master_table
    // below.
    v_2 _openCallback = new v_2(config, new v_2.a_2(1) {
      @Override
      public void a(n1.b_2 _db) {
        final o1.a_2 _frameworkDb = (o1.a_2) _db;
        // IF NOT EXISTS makes table creation harmless if it runs on a database that already has
        // the tables.
        _frameworkDb.o("CREATE TABLE IF NOT EXISTS `diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `created_at` INTEGER NOT NULL, `last_update` INTEGER NOT NULL, `mood` TEXT, `content` TEXT, `attr` TEXT, `is_stared` INTEGER NOT NULL)");
        _frameworkDb.o("CREATE TABLE IF NOT EXISTS `deleted_diary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeCreatedTime` INTEGER NOT NULL, `type` INTEGER)");
        _frameworkDb.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row; running this again overwrites it instead of
        // adding another.
        _frameworkDb.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8470d328adfe25f906bbb7a98e2452e1')");
      }

      @Override
      public void b(n1.b_2 _db) {
        final o1.a_2 _frameworkDb = (o1.a_2) _db;
        _frameworkDb.o("DROP TABLE IF EXISTS `diary`");
        _frameworkDb.o("DROP TABLE IF EXISTS `deleted_diary`");
        // Each registered callback is only checked for null here. A null entry throws
        // NullPointerException.
        final List<u_2.b_2> _callbacks = DataBaseManager_Impl.this.f;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(_callbacks.get(_i));
          }
        }
      }

      @Override
      public void c() {
        final List<u_2.b_2> _callbacks = DataBaseManager_Impl.this.f;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(_callbacks.get(_i));
          }
        }
      }

      @Override
      public void d(n1.b_2 _db) {
        // The open database is stored before l() and the callbacks run, so they can already use
        // it.
        DataBaseManager_Impl.this.a = _db;
        DataBaseManager_Impl.this.l(_db);
        final List<u_2.b_2> _callbacks = DataBaseManager_Impl.this.f;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(n1.b_2 _db) {
        m1.c_2.a(_db);
      }

      @Override
      public v_2.b_2 g(n1.b_2 _db) {
        // The third argument mirrors NOT NULL and the fourth is 1 only for the primary key id,
        // matching the CREATE TABLE above. Map sizes 8 and 3 equal the column counts.
        final HashMap<String, m1.d_2.a_2> _columnsDiary = new HashMap<String, m1.d_2.a_2>(8);
        _columnsDiary.put("id", new m1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDiary.put("date", new m1.d_2.a_2("date", "INTEGER", false, 0, null, 1));
        _columnsDiary.put("created_at", new m1.d_2.a_2("created_at", "INTEGER", true, 0, null, 1));
        _columnsDiary.put("last_update", new m1.d_2.a_2("last_update", "INTEGER", true, 0, null, 1));
        _columnsDiary.put("mood", new m1.d_2.a_2("mood", "TEXT", false, 0, null, 1));
        _columnsDiary.put("content", new m1.d_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsDiary.put("attr", new m1.d_2.a_2("attr", "TEXT", false, 0, null, 1));
        _columnsDiary.put("is_stared", new m1.d_2.a_2("is_stared", "INTEGER", true, 0, null, 1));
        final HashSet<m1.d_2.b_2> _foreignKeysDiary = new HashSet<m1.d_2.b_2>(0);
        final HashSet<m1.d_2.d_3> _indicesDiary = new HashSet<m1.d_2.d_3>(0);
        final m1.d_2 _infoDiary = new m1.d_2("diary", _columnsDiary, _foreignKeysDiary, _indicesDiary);
        final m1.d_2 _existingDiary = m1.d_2.a(_db, "diary");
        // The first mismatching table returns at once with expected and found text, so
        // deleted_diary is not checked when diary fails.
        if (! _infoDiary.equals(_existingDiary)) {
          return new v_2.b_2(false, "diary(com.zalnotec.simplediary.mydiary.diarywithlock.data.model.Diary).\n"
                  + " Expected:\n" + _infoDiary + "\n"
                  + " Found:\n" + _existingDiary);
        }
        final HashMap<String, m1.d_2.a_2> _columnsDeletedDiary = new HashMap<String, m1.d_2.a_2>(3);
        _columnsDeletedDiary.put("id", new m1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDeletedDiary.put("typeCreatedTime", new m1.d_2.a_2("typeCreatedTime", "INTEGER", true, 0, null, 1));
        _columnsDeletedDiary.put("type", new m1.d_2.a_2("type", "INTEGER", false, 0, null, 1));
        final HashSet<m1.d_2.b_2> _foreignKeysDeletedDiary = new HashSet<m1.d_2.b_2>(0);
        final HashSet<m1.d_2.d_3> _indicesDeletedDiary = new HashSet<m1.d_2.d_3>(0);
        final m1.d_2 _infoDeletedDiary = new m1.d_2("deleted_diary", _columnsDeletedDiary, _foreignKeysDeletedDiary, _indicesDeletedDiary);
        final m1.d_2 _existingDeletedDiary = m1.d_2.a(_db, "deleted_diary");
        if (! _infoDeletedDiary.equals(_existingDeletedDiary)) {
          return new v_2.b_2(false, "deleted_diary(com.zalnotec.simplediary.mydiary.diarywithlock.data.model.Deleted).\n"
                  + " Expected:\n" + _infoDeletedDiary + "\n"
                  + " Found:\n" + _existingDeletedDiary);
        }
        // The schema is valid only when both tables match exactly.
        return new v_2.b_2(true, null);
      }
    }, "8470d328adfe25f906bbb7a98e2452e1", "c83fd905c81adef5fe68f42cde4e6975");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final n1.c_2.b_2 _sqliteConfig = new n1.c_2.b_2(_context, _name, _openCallback, false);
    final n1.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final n_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked for changes; there are no shadow tables or views.
    return new n_2(this, _shadowTablesMap, _viewTables, "diary","deleted_diary");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> h() {
    // Each DAO is registered with no type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DiaryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DeletedDiaryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends l1.a_2>> g() {
    final HashSet<Class<? extends l1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends l1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f() {
    return Arrays.asList(new l1.b_2[0]);
  }

  @Override
  public DeletedDiaryDao diaryDao() {
    // Double-checked locking: the fast path skips the lock, and the recheck inside
    // synchronized(this) ensures two threads never create two instances.
    if (diaryDao != null) {
      return diaryDao;
    } else {
      synchronized(this) {
        if(diaryDao == null) {
          diaryDao = new DeletedDiaryDaoImpl(this);
        }
        return diaryDao;
      }
    }
  }

  @Override
  public DiaryDao deletedDiaryDao() {
    if (deletedDiaryDao != null) {
      return deletedDiaryDao;
    } else {
      synchronized(this) {
        if(deletedDiaryDao == null) {
          deletedDiaryDao = new DiaryDaoImpl(this);
        }
        return deletedDiaryDao;
      }
    }
  }
}
