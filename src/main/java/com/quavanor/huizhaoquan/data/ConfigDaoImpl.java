/*
 * Implements ConfigDao over the Config table, which the reads treat as holding one row. getConfig
 * streams the first row as a Config object, and three getters each read one column of it on the
 * caller's thread. insertConfig writes through an OR IGNORE insert, so a new config that conflicts
 * with the stored row is dropped; calling deleteConfig first lets the next insert land. Each write
 * runs in its own transaction, and the single-column reads release their pooled query in finally.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quavanor.huizhaoquan.model.Config;

import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public class ConfigDaoImpl implements ConfigDao {
  private final RoomDatabase __db;

  /**
   * Binds all thirteen Config columns; it is built once per DAO and reused for every insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConfig;

  /**
   * Reusable delete statement, acquired and released around each deleteConfig call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteConfig;

  public ConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfig = new EntityInsertionAdapter<Config>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders map, in order, to bind positions 1 to 13 below; OR IGNORE
        // leaves a conflicting stored row untouched.
        return "INSERT OR IGNORE INTO `Config`(`taobaoke_pid`,`server_url`,`share_url`,`logo`,`wechat_cash_open`,`alipay_cash_open`,`phonebill_cash_open`,`share_type`,`is_use_safe_check`,`is_goods_share`,`find_coupon_show`,`coupon_information_callback`,`is_prompt_bind_phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Config value) {
        // The four text fields bind NULL when unset, since bindString does not accept null.
        if (value.getTaobaoke_pid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaobaoke_pid());
        }
        if (value.getServer_url() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServer_url());
        }
        if (value.getShare_url() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShare_url());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        // The remaining nine values are bound with bindLong and no null branch, so every row
        // written here stores a number in each of them, coupon_information_callback included.
        stmt.bindLong(5, value.getWechat_cash_open());
        stmt.bindLong(6, value.getAlipay_cash_open());
        stmt.bindLong(7, value.getPhonebill_cash_open());
        stmt.bindLong(8, value.getShare_type());
        stmt.bindLong(9, value.getIs_use_safe_check());
        stmt.bindLong(10, value.getIs_goods_share());
        stmt.bindLong(11, value.getFind_coupon_show());
        stmt.bindLong(12, value.getCoupon_information_callback());
        stmt.bindLong(13, value.getIs_prompt_bind_phone());
      }
    };
    this.__preparedStmtOfDeleteConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every Config row is removed. CONFIG and Config name the same table
        // because SQLite identifiers ignore case.
        return "DELETE  FROM CONFIG";
      }
    };
  }

  @Override
  public void insertConfig(Config config) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConfig() {
    // The shared statement is taken before the write and handed back in finally after endTransaction(), so it
    // is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConfig.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; deleting from an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConfig.release(_stmt);
    }
  }

  @Override
  public Flowable<Config> getConfig() {
    // LIMIT 1 with no ORDER BY reads at most one row, so the stream treats the table as holding a
    // single config.
    final String _sql = "SELECT * FROM CONFIG LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs after writes to the table, so both insertConfig and deleteConfig trigger a
    // new read.
    return RxRoom.createFlowable(__db, new String[]{"CONFIG"}, new Callable<Config>() {
      @Override
      public Config call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved by name before the cursor moves, and getColumnIndexOrThrow
          // fails at once if the table lacks one.
          final int _cursorIndexOfTaobaokePid = _cursor.getColumnIndexOrThrow("taobaoke_pid");
          final int _cursorIndexOfServerUrl = _cursor.getColumnIndexOrThrow("server_url");
          final int _cursorIndexOfShareUrl = _cursor.getColumnIndexOrThrow("share_url");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfWechatCashOpen = _cursor.getColumnIndexOrThrow("wechat_cash_open");
          final int _cursorIndexOfAlipayCashOpen = _cursor.getColumnIndexOrThrow("alipay_cash_open");
          final int _cursorIndexOfPhonebillCashOpen = _cursor.getColumnIndexOrThrow("phonebill_cash_open");
          final int _cursorIndexOfShareType = _cursor.getColumnIndexOrThrow("share_type");
          final int _cursorIndexOfIsUseSafeCheck = _cursor.getColumnIndexOrThrow("is_use_safe_check");
          final int _cursorIndexOfIsGoodsShare = _cursor.getColumnIndexOrThrow("is_goods_share");
          final int _cursorIndexOfFindCouponShow = _cursor.getColumnIndexOrThrow("find_coupon_show");
          final int _cursorIndexOfCouponInformationCallback = _cursor.getColumnIndexOrThrow("coupon_information_callback");
          final int _cursorIndexOfIsPromptBindPhone = _cursor.getColumnIndexOrThrow("is_prompt_bind_phone");
          final Config _result;
          // An empty table makes the callable return null instead of a Config.
          if(_cursor.moveToFirst()) {
            _result = new Config();
            _result.setTaobaoke_pid(_cursor.getString(_cursorIndexOfTaobaokePid));
            _result.setServer_url(_cursor.getString(_cursorIndexOfServerUrl));
            _result.setShare_url(_cursor.getString(_cursorIndexOfShareUrl));
            _result.setLogo(_cursor.getString(_cursorIndexOfLogo));
            _result.setWechat_cash_open(_cursor.getInt(_cursorIndexOfWechatCashOpen));
            _result.setAlipay_cash_open(_cursor.getInt(_cursorIndexOfAlipayCashOpen));
            _result.setPhonebill_cash_open(_cursor.getInt(_cursorIndexOfPhonebillCashOpen));
            _result.setShare_type(_cursor.getInt(_cursorIndexOfShareType));
            _result.setIs_use_safe_check(_cursor.getInt(_cursorIndexOfIsUseSafeCheck));
            _result.setIs_goods_share(_cursor.getInt(_cursorIndexOfIsGoodsShare));
            _result.setFind_coupon_show(_cursor.getInt(_cursorIndexOfFindCouponShow));
            _result.setCoupon_information_callback(_cursor.getInt(_cursorIndexOfCouponInformationCallback));
            _result.setIs_prompt_bind_phone(_cursor.getInt(_cursorIndexOfIsPromptBindPhone));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query lives as long as the callable and goes back to Room only when the
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Integer getIsPromptBindPhone() {
    // Runs immediately on the calling thread rather than as a stream; on the main thread this
    // relies on allowMainThreadQueries in AppDatabase.
    final String _sql = "SELECT is_prompt_bind_phone FROM CONFIG LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // Two cases give null: no row at all, or a row whose column is NULL; callers cannot tell
      // them apart from the result.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // Only one column is selected, so it sits at index 0.
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after the cursor closes, since it is not reused after this
      // call.
      _statement.release();
    }
  }

  @Override
  public Integer getIsGoodsShare() {
    // Same single-row read as getIsPromptBindPhone, returning null on an empty table or a NULL
    // value, for is_goods_share.
    final String _sql = "SELECT is_goods_share FROM CONFIG LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
  public Integer getCouponInformationCallback() {
    // Rows stored before the version 2 migration hold NULL here, which this read returns as null
    // rather than 0.
    final String _sql = "SELECT coupon_information_callback FROM CONFIG LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
