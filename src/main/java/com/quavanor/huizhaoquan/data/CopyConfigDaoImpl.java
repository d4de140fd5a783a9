/*
 * Implements CopyConfigDao over the CopyConfig table, whose twelve columns are all text.
 * insertCopyConfig writes through OR REPLACE, so a conflicting stored row is swapped for the new
 * one, unlike the OR IGNORE insert used for Config. Reads come back as Flowables: getCopyConfig
 * maps the first row onto a CopyConfig, and getFreezeCapitalTitle returns one column of it. Both
 * re-query after writes to the table. deleteCopyConfig empties the table in a transaction using a
 * statement shared across calls.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quavanor.huizhaoquan.model.CopyConfig;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public class CopyConfigDaoImpl implements CopyConfigDao {
  /**
   * The database that every statement and query in this DAO runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once with the table's insert SQL and reused for every insertCopyConfig call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCopyConfig;

  /**
   * Shared delete statement; each call borrows it with acquire and must hand it back with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCopyConfig;

  public CopyConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCopyConfig = new EntityInsertionAdapter<CopyConfig>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any stored row the new one conflicts with before inserting, so a
        // conflicting insert overwrites rather than being skipped.
        return "INSERT OR REPLACE INTO `CopyConfig`(`share_apprentice_title`,`share_apprentice_desc`,`withdraw_top_msg`,`wechat_withdraw_msg`,`alipay_withdraw_msg`,`phonebill_withdraw_msg`,`wechat_withdraw_top_msg`,`alipay_withdraw_top_msg`,`phonebill_withdraw_top_msg`,`freeze_capital_title`,`search_word`,`login_top_msg`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CopyConfig value) {
        // Every field is a String: null binds as SQL NULL, since bindString rejects null, and
        // positions 1 to 12 match the order of the column list.
        if (value.getShare_apprentice_title() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShare_apprentice_title());
        }
        if (value.getShare_apprentice_desc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShare_apprentice_desc());
        }
        if (value.getWithdraw_top_msg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWithdraw_top_msg());
        }
        if (value.getWechat_withdraw_msg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWechat_withdraw_msg());
        }
        if (value.getAlipay_withdraw_msg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAlipay_withdraw_msg());
        }
        if (value.getPhonebill_withdraw_msg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhonebill_withdraw_msg());
        }
        if (value.getWechat_withdraw_top_msg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWechat_withdraw_top_msg());
        }
        if (value.getAlipay_withdraw_top_msg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAlipay_withdraw_top_msg());
        }
        if (value.getPhonebill_withdraw_top_msg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhonebill_withdraw_top_msg());
        }
        if (value.getFreeze_capital_title() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFreeze_capital_title());
        }
        if (value.getSearch_word() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSearch_word());
        }
        if (value.getLogin_top_msg() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogin_top_msg());
        }
      }
    };
    this.__preparedStmtOfDeleteCopyConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the whole table is cleared.
        return "DELETE  FROM CopyConfig ";
      }
    };
  }

  @Override
  public void insertCopyConfig(CopyConfig copyConfig) {
    // The single-row insert still runs inside a transaction, which commits only if insert returns
    // without throwing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCopyConfig.insert(copyConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCopyConfig() {
    // acquire hands out the shared statement, or a fresh one if another caller already holds it;
    // the release in finally returns it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCopyConfig.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is ignored; an empty table is fine.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCopyConfig.release(_stmt);
    }
  }

  @Override
  public Flowable<CopyConfig> getCopyConfig() {
    // LIMIT 1 without ORDER BY, so at most one row is read.
    final String _sql = "SELECT * FROM CopyConfig LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to CopyConfig, including insertCopyConfig and deleteCopyConfig, causes the
    // callable to run again.
    return RxRoom.createFlowable(__db, new String[]{"CopyConfig"}, new Callable<CopyConfig>() {
      @Override
      public CopyConfig call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // All twelve indexes are resolved by name up front, so the column order of SELECT * does
          // not matter; a column absent from the table throws IllegalArgumentException.
          final int _cursorIndexOfShareApprenticeTitle = _cursor.getColumnIndexOrThrow("share_apprentice_title");
          final int _cursorIndexOfShareApprenticeDesc = _cursor.getColumnIndexOrThrow("share_apprentice_desc");
          final int _cursorIndexOfWithdrawTopMsg = _cursor.getColumnIndexOrThrow("withdraw_top_msg");
          final int _cursorIndexOfWechatWithdrawMsg = _cursor.getColumnIndexOrThrow("wechat_withdraw_msg");
          final int _cursorIndexOfAlipayWithdrawMsg = _cursor.getColumnIndexOrThrow("alipay_withdraw_msg");
          final int _cursorIndexOfPhonebillWithdrawMsg = _cursor.getColumnIndexOrThrow("phonebill_withdraw_msg");
          final int _cursorIndexOfWechatWithdrawTopMsg = _cursor.getColumnIndexOrThrow("wechat_withdraw_top_msg");
          final int _cursorIndexOfAlipayWithdrawTopMsg = _cursor.getColumnIndexOrThrow("alipay_withdraw_top_msg");
          final int _cursorIndexOfPhonebillWithdrawTopMsg = _cursor.getColumnIndexOrThrow("phonebill_withdraw_top_msg");
          final int _cursorIndexOfFreezeCapitalTitle = _cursor.getColumnIndexOrThrow("freeze_capital_title");
          final int _cursorIndexOfSearchWord = _cursor.getColumnIndexOrThrow("search_word");
          final int _cursorIndexOfLoginTopMsg = _cursor.getColumnIndexOrThrow("login_top_msg");
          final CopyConfig _result;
          // Each column is copied into its setter with getString; the object is created only when
          // a row exists.
          if(_cursor.moveToFirst()) {
            _result = new CopyConfig();
            _result.setShare_apprentice_title(_cursor.getString(_cursorIndexOfShareApprenticeTitle));
            _result.setShare_apprentice_desc(_cursor.getString(_cursorIndexOfShareApprenticeDesc));
            _result.setWithdraw_top_msg(_cursor.getString(_cursorIndexOfWithdrawTopMsg));
            _result.setWechat_withdraw_msg(_cursor.getString(_cursorIndexOfWechatWithdrawMsg));
            _result.setAlipay_withdraw_msg(_cursor.getString(_cursorIndexOfAlipayWithdrawMsg));
            _result.setPhonebill_withdraw_msg(_cursor.getString(_cursorIndexOfPhonebillWithdrawMsg));
            _result.setWechat_withdraw_top_msg(_cursor.getString(_cursorIndexOfWechatWithdrawTopMsg));
            _result.setAlipay_withdraw_top_msg(_cursor.getString(_cursorIndexOfAlipayWithdrawTopMsg));
            _result.setPhonebill_withdraw_top_msg(_cursor.getString(_cursorIndexOfPhonebillWithdrawTopMsg));
            _result.setFreeze_capital_title(_cursor.getString(_cursorIndexOfFreezeCapitalTitle));
            _result.setSearch_word(_cursor.getString(_cursorIndexOfSearchWord));
            _result.setLogin_top_msg(_cursor.getString(_cursorIndexOfLoginTopMsg));
          } else {
            // With no stored row, the callable returns null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the pooled query is left to finalization of the callable, which lives as long
        // as the stream.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<String> getFreezeCapitalTitle() {
    // Selects one column, so the value is read at index 0 below.
    final String _sql = "SELECT freeze_capital_title FROM CopyConfig LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs after any write to CopyConfig, even one that leaves freeze_capital_title unchanged,
    // so the same title can be read again.
    return RxRoom.createFlowable(__db, new String[]{"CopyConfig"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            // An empty table gives null here as well.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same finalize-time release as in getCopyConfig.
        _statement.release();
      }
    });
  }
}
