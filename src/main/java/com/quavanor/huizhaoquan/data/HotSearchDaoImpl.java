/*
 * Room-style data access that turns HotSearch, SearchHistory and HotKey objects into rows and
 * back. The constructor builds one insert adapter per table and one delete statement, and each
 * write method runs one of them inside a transaction on the shared database. Each read returns a
 * Flowable that runs its SELECT on subscribe and again whenever its table is marked changed, so
 * writes made here reach those observers. Each read's pooled query stays held until the Flowable's
 * callable is garbage-collected.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quavanor.huizhaoquan.model.HotKey;
import com.quavanor.huizhaoquan.model.HotSearch;
import com.quavanor.huizhaoquan.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Writes and observes the HotSearch, SearchHistory and HotKey tables, each keyed by its keyword. A
 * keyword stored again replaces its row, so hot lists read back in the order last written and
 * search history newest first.
 */
public class HotSearchDaoImpl implements HotSearchDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every call, so the INSERT statement is compiled
   * once, not on each insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHotSearch;

  private final EntityInsertionAdapter __insertionAdapterOfSearchHistory;

  private final EntityInsertionAdapter __insertionAdapterOfHotKey;

  /**
   * Holds the DELETE for search history, acquired and released around each use so concurrent
   * callers do not share a bound statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchHistory;

  public HotSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotSearch = new EntityInsertionAdapter<HotSearch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HotSearch`(`keyword`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotSearch value) {
        // A null keyword is bound as SQL NULL explicitly, because bindString is not handed null
        // here.
        if (value.getKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyword());
        }
      }
    };
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchHistory`(`keyword`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.getKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyword());
        }
      }
    };
    this.__insertionAdapterOfHotKey = new EntityInsertionAdapter<HotKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HotKey`(`keyword`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotKey value) {
        if (value.getKeyword() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKeyword());
        }
      }
    };
    this.__preparedStmtOfDeleteSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory";
        return _query;
      }
    };
  }

  @Override
  public void insertHotSearches(List<HotSearch> searches) {
    // The whole list is written in one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotSearch.insert(searches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSearchHistory(SearchHistory history) {
    __db.beginTransaction();
    try {
      // With REPLACE, storing "a", then "b", then "a" again deletes the first "a" row and inserts
      // a new one with rowid 3, so the history query returns "a" then "b".
      __insertionAdapterOfSearchHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHotKeys(List<HotKey> hotKeys) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotKey.insert(hotKeys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchHistory() {
    // The statement is acquired before the transaction and released in the finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSearchHistory.release(_stmt);
    }
  }

  @Override
  public Flowable<List<HotSearch>> getHotSearches() {
    // Ascending rowid keeps insertion order: a list [x, y, z] written into an empty table gets
    // rowids 1, 2, 3 and reads back x, y, z.
    final String _sql = "SELECT * FROM HotSearch ORDER BY rowid";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells RxRoom which invalidations should rerun the callable; a write to
    // any other table does not refresh this list.
    return RxRoom.createFlowable(__db, new String[]{"HotSearch"}, new Callable<List<HotSearch>>() {
      @Override
      public List<HotSearch> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
          // The cursor count presizes the list; an empty table yields an empty list, not null.
          final List<HotSearch> _result = new ArrayList<HotSearch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotSearch _item;
            final String _tmpKeyword;
            // The column index is looked up once before the loop, and getColumnIndexOrThrow fails
            // at once if the keyword column is absent.
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            _item = new HotSearch(_tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if building an item throws partway through
          // the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is collected, because every
        // emission of the Flowable reuses the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<SearchHistory>> getSearchHistory() {
    // Descending rowid puts the most recently stored keyword first.
    final String _sql = "SELECT * FROM SearchHistory ORDER BY rowid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"SearchHistory"}, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistory _item;
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            _item = new SearchHistory(_tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<HotKey>> getHotKeys() {
    final String _sql = "SELECT * FROM HotKey ORDER BY rowid";
    // Acquired once per getHotKeys call and shared by every re-query of the returned Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"HotKey"}, new Callable<List<HotKey>>() {
      @Override
      public List<HotKey> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfKeyword = _cursor.getColumnIndexOrThrow("keyword");
          final List<HotKey> _result = new ArrayList<HotKey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HotKey _item;
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            _item = new HotKey(_tmpKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
