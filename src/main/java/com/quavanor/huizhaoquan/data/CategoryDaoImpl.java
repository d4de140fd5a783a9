/*
 * Implements CategoryDao on the supplied RoomDatabase. Batches of Category objects are bound
 * column by column into an insert that skips conflicting rows. Reads come back as a Flowable that
 * re-queries the whole table whenever it changes. One prepared query object backs that stream for
 * its whole life and goes back to Room's pool when the callable is finalized.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.quavanor.huizhaoquan.model.Category;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public class CategoryDaoImpl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCategory;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a category that conflicts with a stored row is skipped, so the stored values
        // stay in place.
        return "INSERT OR IGNORE INTO `Category`(`id`,`name`,`sort`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // String fields go through bindNull when null, because bindString does not take null;
        // positions 1 to 4 follow the column list above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getSort());
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
      }
    };
  }

  @Override
  public void insertCategories(List<Category> categories) {
    // endTransaction() sits in finally so it runs even if an insert throws;
    // setTransactionSuccessful() is reached only after every row
    // in the list went through.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing, and the transaction still commits.
      __insertionAdapterOfCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Category>> getCategories() {
    final String _sql = "SELECT * FROM Category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the callable after each write to the Category table and emits a fresh list
    // each time.
    return RxRoom.createFlowable(__db, new String[]{"Category"}, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // column absent from the table throws.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            _item = new Category(_tmpId,_tmpName,_tmpSort,_tmpIcon);
            _result.add(_item);
          }
          // An empty table yields an empty list, never null.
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
