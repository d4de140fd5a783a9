/*
 * Maps SettingItem objects to and from the twelve text columns of the SettingItem table through a
 * Room database. insertAll binds each item's getters into one prepared INSERT OR REPLACE statement
 * inside a single transaction. getByLocation binds the location into a pooled query, walks the
 * cursor and rebuilds each item through its setters. The column names in the insert SQL, the bind
 * indexes and the cursor lookups must stay in step, so renaming a column means changing all three.
 * Null fields are written as SQL NULL and read back as null.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.quavanor.huizhaoquan.model.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes and reads the SettingItem table. A row is keyed by location and name, so storing a fetched
 * list again replaces the rows of the same name; reads keep the order the rows were last written.
 */
public class SettingItemDaoImpl implements SettingItemDao {
  /**
   * Database both methods run against; insertAll opens and ends its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the bind logic below; it is built once in the constructor and used by
   * every insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSettingItem;

  public SettingItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingItem = new EntityInsertionAdapter<SettingItem>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes: placeholder n takes the nth column, so bind must
        // use the same order, with icon at 1 and action at 12. OR REPLACE makes a row that clashes
        // with an existing key overwrite it instead of failing the insert.
        return "INSERT OR REPLACE INTO `SettingItem`(`icon`,`name`,`desc`,`scheme`,`url`,`is_login`,`location`,`catid`,`image`,`is_wap`,`item_type`,`action`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per item. Each null getter becomes bindNull because bindString rejects null.
      // All twelve fields are stored as text, including is_login, is_wap and item_type.
      @Override
      public void bind(SupportSQLiteStatement stmt, SettingItem value) {
        if (value.getIcon() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIcon());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDesc());
        }
        if (value.getScheme() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScheme());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getIs_login() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIs_login());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getCatid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCatid());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getIs_wap() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIs_wap());
        }
        if (value.getItem_type() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItem_type());
        }
        if (value.getAction() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAction());
        }
      }
    };
  }

  @Override
  public void insertAll(List<SettingItem> items) {
    // One transaction covers the whole list. Either every item is written, or endTransaction rolls
    // all of them back if one insert throws.
    __db.beginTransaction();
    try {
      // An empty list runs no insert and commits an empty transaction.
      __insertionAdapterOfSettingItem.insert(items);
      // Reached only when the insert did not throw; without this mark, endTransaction rolls the
      // batch back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always ended, committed or rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public List<SettingItem> getByLocation(String location) {
    // ORDER BY rowid returns rows in the order they were inserted; without it SQLite promises no
    // order.
    final String _sql = "SELECT * FROM SettingItem WHERE location = ? ORDER BY rowid";
    // Takes a statement with one argument slot from Room's pool; the finally below must release
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null location binds NULL, and location = NULL matches no row in SQL, so null gives an
    // empty list.
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // at once if the table lacks a column.
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfScheme = _cursor.getColumnIndexOrThrow("scheme");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfIsLogin = _cursor.getColumnIndexOrThrow("is_login");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCatid = _cursor.getColumnIndexOrThrow("catid");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsWap = _cursor.getColumnIndexOrThrow("is_wap");
      final int _cursorIndexOfItemType = _cursor.getColumnIndexOrThrow("item_type");
      final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("action");
      // Sized to the row count, so 5 rows for "middle" give a list of capacity 5 that never has to
      // grow.
      final List<SettingItem> _result = new ArrayList<SettingItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SettingItem _item;
        // Each row becomes a new SettingItem filled through its setters; a NULL column comes back
        // as null from getString.
        _item = new SettingItem();
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpScheme;
        _tmpScheme = _cursor.getString(_cursorIndexOfScheme);
        _item.setScheme(_tmpScheme);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpIs_login;
        _tmpIs_login = _cursor.getString(_cursorIndexOfIsLogin);
        _item.setIs_login(_tmpIs_login);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpCatid;
        _tmpCatid = _cursor.getString(_cursorIndexOfCatid);
        _item.setCatid(_tmpCatid);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpIs_wap;
        _tmpIs_wap = _cursor.getString(_cursorIndexOfIsWap);
        _item.setIs_wap(_tmpIs_wap);
        final String _tmpItem_type;
        _tmpItem_type = _cursor.getString(_cursorIndexOfItemType);
        _item.setItem_type(_tmpItem_type);
        final String _tmpAction;
        _tmpAction = _cursor.getString(_cursorIndexOfAction);
        _item.setAction(_tmpAction);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when reading a column
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
