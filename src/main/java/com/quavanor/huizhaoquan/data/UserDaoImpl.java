/*
 * Stores and reads User rows in a SQLite table named user through a Room database handle. The
 * constructor builds one insertion adapter and seven reusable UPDATE/DELETE statements, all tied
 * to the same database. Each write method acquires its statement, binds its argument, runs it
 * inside a transaction and releases it once the transaction ends. Reads build a RoomSQLiteQuery
 * and map cursor columns by name onto a new User, either synchronously or inside RxJava Flowable,
 * Single and Maybe wrappers. None of the seven UPDATE/DELETE statements has a WHERE clause, so
 * each one touches every row, and the LIMIT 1 reads return whichever row SQLite yields first.
 */
package com.quavanor.huizhaoquan.data;

import android.database.Cursor;

import io.reactivex.Maybe;
import io.reactivex.Single;

import com.quavanor.huizhaoquan.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserDaoImpl implements UserDao {
  /**
   * Shared database handle. It supplies transactions and query execution to every method, and
   * every adapter and statement built in the constructor is tied to it.
   */
  private final android.arch.persistence.room.RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts with an existing row on a unique or primary
   * key replaces that row instead of making the insert fail.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateMoney;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateNoticePoint;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateNickname;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateMobile;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfUpdateBindingTaobao;

  private final android.arch.persistence.room.SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each SharedSQLiteStatement only supplies its SQL through createQuery(). Callers obtain a
   * compiled statement with acquire() and hand it back with release() so later calls can reuse it.
   */
  public UserDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new android.arch.persistence.room.EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The 14 column names and the 14 placeholders must stay in the same order as the bind
        // positions 1 to 14 below. Adding or moving a column means changing both this list and
        // bind().
        return "INSERT OR REPLACE INTO `User`(`userid`,`nickname`,`avatar`,`mobile`,`money`,`total_money`,`all_money`,`freeze_money`,`invite_num`,`is_sign`,`regist_time`,`notice_point`,`is_receive_newpack`,`is_binding_taobao`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, User value) {
        if (value.getUserid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserid());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNickname());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getMoney() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMoney());
        }
        if (value.getTotal_money() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotal_money());
        }
        if (value.getAll_money() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAll_money());
        }
        if (value.getFreeze_money() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFreeze_money());
        }
        if (value.getInvite_num() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInvite_num());
        }
        if (value.getIs_sign() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIs_sign());
        }
        if (value.getRegist_time() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegist_time());
        }
        if (value.getNotice_point() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNotice_point());
        }
        if (value.getIs_receive_newpack() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIs_receive_newpack());
        }
        // Position 14 is bound as an integer with no null branch. The reads below take the same
        // column back with getInt.
        stmt.bindLong(14, value.getIs_binding_taobao());
      }
    };
    this.__preparedStmtOfUpdateMoney = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE user SET money=money+?,all_money=all_money+?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNoticePoint = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every row in user receives the same notice_point. The same holds
        // for the nickname, avatar, mobile and is_binding_taobao statements below.
        String _query = "UPDATE user SET notice_point=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNickname = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE user SET nickname=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE user SET avatar=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMobile = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE user SET mobile=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBindingTaobao = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE user SET is_binding_taobao=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new android.arch.persistence.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row. Its affected-row count becomes the return value of deleteAll, for
        // example 1 when the table held a single user.
        String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(User user) {
    // setTransactionSuccessful() is reached only when the insert returns normally.
    // endTransaction() sits in finally, so a failed insert still reaches it, just without
    // setTransactionSuccessful().
    __db.beginTransaction();
    try {
      // The adapter binds the user through bind() above and then executes the INSERT OR REPLACE.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNoticePoint(String notice_point) {
    // The statement is taken before beginTransaction() and handed back through release(_stmt) in
    // finally, after endTransaction(). It is returned even when binding or execution throws.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoticePoint.acquire();
    __db.beginTransaction();
    try {
      // A null argument takes bindNull(1) rather than bindString(1, value), the same split the
      // insert adapter uses.
      if (notice_point == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, notice_point);
      }
      // executeUpdateDelete returns the number of changed rows, but this method discards it. On an
      // empty table the UPDATE changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNoticePoint.release(_stmt);
    }
  }

  @Override
  public void updateNickname(String nickname) {
    // Same shape as updateNoticePoint: every row's nickname is set, and a null argument takes
    // bindNull(1).
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNickname.acquire();
    __db.beginTransaction();
    try {
      if (nickname == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, nickname);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNickname.release(_stmt);
    }
  }

  /**
   * Sets avatar on every row. The flow matches updateNoticePoint: acquire, bind null or text,
   * execute, mark success, end the transaction, then release.
   */
  @Override
  public void updateAvatar(String avatar) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
    __db.beginTransaction();
    try {
      if (avatar == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, avatar);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAvatar.release(_stmt);
    }
  }

  @Override
  public void updateMobile(String mobile) {
    // Same acquire, transaction and release order as the other update methods. Releasing only
    // after endTransaction() keeps the statement from being reused while this write is still open.
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMobile.acquire();
    __db.beginTransaction();
    try {
      if (mobile == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, mobile);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMobile.release(_stmt);
    }
  }

  /**
   * The argument is a String bound with bindString, while the insert adapter binds this column
   * with bindLong and the reads use getInt. SQLite converts numeric text such as "1" to 1 when
   * getInt reads it.
   */
  @Override
  public void updateBindingTaobao(String is_binding_taobao) {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBindingTaobao.acquire();
    __db.beginTransaction();
    try {
      if (is_binding_taobao == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, is_binding_taobao);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBindingTaobao.release(_stmt);
    }
  }

  /**
   * Clears the whole user table and returns how many rows were deleted, or 0 if it was already
   * empty.
   */
  @Override
  public int deleteAll() {
    final android.arch.persistence.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // _result is captured before setTransactionSuccessful(). If that throws, the exception
      // propagates, no value is returned, and endTransaction() still runs.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * RxRoom.createFlowable ties the query to the "user" table name, so call() runs again when Room
   * reports that table changed, not just once.
   */
  @Override
  public io.reactivex.Flowable<User> getUser() {
    // LIMIT 1 without ORDER BY. With several rows present, the row returned is whichever SQLite
    // produces first.
    final String _sql = "SELECT * FROM user LIMIT 1";
    // The second argument is 0 because the SQL has no placeholders to bind.
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    // call() never runs _statement.release(), so the same _statement serves every call. release() is deferred
    // to finalize below.
    return android.arch.persistence.room.RxRoom.createFlowable(__db, new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the order of SELECT * does not matter. A missing
          // column throws IllegalArgumentException instead of silently reading the wrong column.
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
          final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("total_money");
          final int _cursorIndexOfAllMoney = _cursor.getColumnIndexOrThrow("all_money");
          final int _cursorIndexOfFreezeMoney = _cursor.getColumnIndexOrThrow("freeze_money");
          final int _cursorIndexOfInviteNum = _cursor.getColumnIndexOrThrow("invite_num");
          final int _cursorIndexOfIsSign = _cursor.getColumnIndexOrThrow("is_sign");
          final int _cursorIndexOfRegistTime = _cursor.getColumnIndexOrThrow("regist_time");
          final int _cursorIndexOfNoticePoint = _cursor.getColumnIndexOrThrow("notice_point");
          final int _cursorIndexOfIsReceiveNewpack = _cursor.getColumnIndexOrThrow("is_receive_newpack");
          final int _cursorIndexOfIsBindingTaobao = _cursor.getColumnIndexOrThrow("is_binding_taobao");
          final User _result;
          // moveToFirst() is false on an empty table, so _result becomes null. Only the first row
          // is ever mapped.
          if(_cursor.moveToFirst()) {
            _result = new User();
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            _result.setUserid(_tmpUserid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _result.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _result.setAvatar(_tmpAvatar);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _result.setMobile(_tmpMobile);
            final String _tmpMoney;
            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            _result.setMoney(_tmpMoney);
            final String _tmpTotal_money;
            _tmpTotal_money = _cursor.getString(_cursorIndexOfTotalMoney);
            _result.setTotal_money(_tmpTotal_money);
            final String _tmpAll_money;
            _tmpAll_money = _cursor.getString(_cursorIndexOfAllMoney);
            _result.setAll_money(_tmpAll_money);
            final String _tmpFreeze_money;
            _tmpFreeze_money = _cursor.getString(_cursorIndexOfFreezeMoney);
            _result.setFreeze_money(_tmpFreeze_money);
            final String _tmpInvite_num;
            _tmpInvite_num = _cursor.getString(_cursorIndexOfInviteNum);
            _result.setInvite_num(_tmpInvite_num);
            final String _tmpIs_sign;
            _tmpIs_sign = _cursor.getString(_cursorIndexOfIsSign);
            _result.setIs_sign(_tmpIs_sign);
            final String _tmpRegist_time;
            _tmpRegist_time = _cursor.getString(_cursorIndexOfRegistTime);
            _result.setRegist_time(_tmpRegist_time);
            final String _tmpNotice_point;
            _tmpNotice_point = _cursor.getString(_cursorIndexOfNoticePoint);
            _result.setNotice_point(_tmpNotice_point);
            final String _tmpIs_receive_newpack;
            _tmpIs_receive_newpack = _cursor.getString(_cursorIndexOfIsReceiveNewpack);
            _result.setIs_receive_newpack(_tmpIs_receive_newpack);
            final int _tmpIs_binding_taobao;
            // Unlike getIsBindingTaobao, this read has no isNull check. The column goes straight
            // through getInt into the int setter.
            _tmpIs_binding_taobao = _cursor.getInt(_cursorIndexOfIsBindingTaobao);
            _result.setIs_binding_taobao(_tmpIs_binding_taobao);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a getColumnIndexOrThrow or a setter throws
          // partway through the mapping.
          _cursor.close();
        }
      }

      // Releases the shared _statement, returning it to RoomSQLiteQuery's pool, only when the
      // callable object is finalized. It is never released after a call() completes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<User> getUserSingle() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getUser, this callable runs _statement.release() in its own finally, so each _statement
    // serves a single call.
    return Single.fromCallable(new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Single.fromCallable defers this query until subscription and runs it on the subscribing
        // thread, because no scheduler is applied here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
          final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("total_money");
          final int _cursorIndexOfAllMoney = _cursor.getColumnIndexOrThrow("all_money");
          final int _cursorIndexOfFreezeMoney = _cursor.getColumnIndexOrThrow("freeze_money");
          final int _cursorIndexOfInviteNum = _cursor.getColumnIndexOrThrow("invite_num");
          final int _cursorIndexOfIsSign = _cursor.getColumnIndexOrThrow("is_sign");
          final int _cursorIndexOfRegistTime = _cursor.getColumnIndexOrThrow("regist_time");
          final int _cursorIndexOfNoticePoint = _cursor.getColumnIndexOrThrow("notice_point");
          final int _cursorIndexOfIsReceiveNewpack = _cursor.getColumnIndexOrThrow("is_receive_newpack");
          final int _cursorIndexOfIsBindingTaobao = _cursor.getColumnIndexOrThrow("is_binding_taobao");
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = new User();
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            _result.setUserid(_tmpUserid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _result.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _result.setAvatar(_tmpAvatar);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _result.setMobile(_tmpMobile);
            final String _tmpMoney;
            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            _result.setMoney(_tmpMoney);
            final String _tmpTotal_money;
            _tmpTotal_money = _cursor.getString(_cursorIndexOfTotalMoney);
            _result.setTotal_money(_tmpTotal_money);
            final String _tmpAll_money;
            _tmpAll_money = _cursor.getString(_cursorIndexOfAllMoney);
            _result.setAll_money(_tmpAll_money);
            final String _tmpFreeze_money;
            _tmpFreeze_money = _cursor.getString(_cursorIndexOfFreezeMoney);
            _result.setFreeze_money(_tmpFreeze_money);
            final String _tmpInvite_num;
            _tmpInvite_num = _cursor.getString(_cursorIndexOfInviteNum);
            _result.setInvite_num(_tmpInvite_num);
            final String _tmpIs_sign;
            _tmpIs_sign = _cursor.getString(_cursorIndexOfIsSign);
            _result.setIs_sign(_tmpIs_sign);
            final String _tmpRegist_time;
            _tmpRegist_time = _cursor.getString(_cursorIndexOfRegistTime);
            _result.setRegist_time(_tmpRegist_time);
            final String _tmpNotice_point;
            _tmpNotice_point = _cursor.getString(_cursorIndexOfNoticePoint);
            _result.setNotice_point(_tmpNotice_point);
            final String _tmpIs_receive_newpack;
            _tmpIs_receive_newpack = _cursor.getString(_cursorIndexOfIsReceiveNewpack);
            _result.setIs_receive_newpack(_tmpIs_receive_newpack);
            final int _tmpIs_binding_taobao;
            _tmpIs_binding_taobao = _cursor.getInt(_cursorIndexOfIsBindingTaobao);
            _result.setIs_binding_taobao(_tmpIs_binding_taobao);
          } else {
            _result = null;
          }
          // An empty table throws EmptyResultSetException, with _statement.getSql() appended to the message, rather than
          // returning null as getUser does.
          if (_result == null) {
            // The exception reaches the Single's subscriber through onError, so callers must
            // handle an empty table as an error rather than checking for null.
            throw new android.arch.persistence.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor is closed. The release happens whether the row mapped, the
          // table was empty or mapping threw.
          _statement.release();
        }
      }
    });
  }

  @Override
  public Maybe<User> getUserMaybe() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    // An empty table makes call() return null. The row mapping matches getUser, and _statement.release()
    // runs after each call.
    return Maybe.fromCallable(new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Runs on the subscribing thread once the Maybe is subscribed. No scheduler is applied
        // here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
          final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("total_money");
          final int _cursorIndexOfAllMoney = _cursor.getColumnIndexOrThrow("all_money");
          final int _cursorIndexOfFreezeMoney = _cursor.getColumnIndexOrThrow("freeze_money");
          final int _cursorIndexOfInviteNum = _cursor.getColumnIndexOrThrow("invite_num");
          final int _cursorIndexOfIsSign = _cursor.getColumnIndexOrThrow("is_sign");
          final int _cursorIndexOfRegistTime = _cursor.getColumnIndexOrThrow("regist_time");
          final int _cursorIndexOfNoticePoint = _cursor.getColumnIndexOrThrow("notice_point");
          final int _cursorIndexOfIsReceiveNewpack = _cursor.getColumnIndexOrThrow("is_receive_newpack");
          final int _cursorIndexOfIsBindingTaobao = _cursor.getColumnIndexOrThrow("is_binding_taobao");
          final User _result;
          if(_cursor.moveToFirst()) {
            _result = new User();
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            _result.setUserid(_tmpUserid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _result.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _result.setAvatar(_tmpAvatar);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _result.setMobile(_tmpMobile);
            final String _tmpMoney;
            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            _result.setMoney(_tmpMoney);
            final String _tmpTotal_money;
            _tmpTotal_money = _cursor.getString(_cursorIndexOfTotalMoney);
            _result.setTotal_money(_tmpTotal_money);
            final String _tmpAll_money;
            _tmpAll_money = _cursor.getString(_cursorIndexOfAllMoney);
            _result.setAll_money(_tmpAll_money);
            final String _tmpFreeze_money;
            _tmpFreeze_money = _cursor.getString(_cursorIndexOfFreezeMoney);
            _result.setFreeze_money(_tmpFreeze_money);
            final String _tmpInvite_num;
            _tmpInvite_num = _cursor.getString(_cursorIndexOfInviteNum);
            _result.setInvite_num(_tmpInvite_num);
            final String _tmpIs_sign;
            _tmpIs_sign = _cursor.getString(_cursorIndexOfIsSign);
            _result.setIs_sign(_tmpIs_sign);
            final String _tmpRegist_time;
            _tmpRegist_time = _cursor.getString(_cursorIndexOfRegistTime);
            _result.setRegist_time(_tmpRegist_time);
            final String _tmpNotice_point;
            _tmpNotice_point = _cursor.getString(_cursorIndexOfNoticePoint);
            _result.setNotice_point(_tmpNotice_point);
            final String _tmpIs_receive_newpack;
            _tmpIs_receive_newpack = _cursor.getString(_cursorIndexOfIsReceiveNewpack);
            _result.setIs_receive_newpack(_tmpIs_receive_newpack);
            final int _tmpIs_binding_taobao;
            _tmpIs_binding_taobao = _cursor.getInt(_cursorIndexOfIsBindingTaobao);
            _result.setIs_binding_taobao(_tmpIs_binding_taobao);
          } else {
            _result = null;
          }
          // Maybe.fromCallable turns a null return into completion without an item. An empty table
          // therefore ends the Maybe with no User and no error.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  /**
   * Same re-querying Flowable as getUser, but it emits the whole table as a list each time the
   * user table changes.
   */
  @Override
  public io.reactivex.Flowable<List<User>> getAllUsers() {
    // No LIMIT, so every row is read in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM user";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    return android.arch.persistence.room.RxRoom.createFlowable(__db, new String[]{"user"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
          final int _cursorIndexOfMoney = _cursor.getColumnIndexOrThrow("money");
          final int _cursorIndexOfTotalMoney = _cursor.getColumnIndexOrThrow("total_money");
          final int _cursorIndexOfAllMoney = _cursor.getColumnIndexOrThrow("all_money");
          final int _cursorIndexOfFreezeMoney = _cursor.getColumnIndexOrThrow("freeze_money");
          final int _cursorIndexOfInviteNum = _cursor.getColumnIndexOrThrow("invite_num");
          final int _cursorIndexOfIsSign = _cursor.getColumnIndexOrThrow("is_sign");
          final int _cursorIndexOfRegistTime = _cursor.getColumnIndexOrThrow("regist_time");
          final int _cursorIndexOfNoticePoint = _cursor.getColumnIndexOrThrow("notice_point");
          final int _cursorIndexOfIsReceiveNewpack = _cursor.getColumnIndexOrThrow("is_receive_newpack");
          final int _cursorIndexOfIsBindingTaobao = _cursor.getColumnIndexOrThrow("is_binding_taobao");
          // Pre-sizing with getCount avoids regrowth, so 3 rows give capacity 3. An empty table
          // yields an empty list rather than null, so each re-run of call() returns a non-null
          // value.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext() visits each row exactly once
          // and stops after the last.
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            final String _tmpUserid;
            _tmpUserid = _cursor.getString(_cursorIndexOfUserid);
            _item.setUserid(_tmpUserid);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _item.setMobile(_tmpMobile);
            final String _tmpMoney;
            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            _item.setMoney(_tmpMoney);
            final String _tmpTotal_money;
            _tmpTotal_money = _cursor.getString(_cursorIndexOfTotalMoney);
            _item.setTotal_money(_tmpTotal_money);
            final String _tmpAll_money;
            _tmpAll_money = _cursor.getString(_cursorIndexOfAllMoney);
            _item.setAll_money(_tmpAll_money);
            final String _tmpFreeze_money;
            _tmpFreeze_money = _cursor.getString(_cursorIndexOfFreezeMoney);
            _item.setFreeze_money(_tmpFreeze_money);
            final String _tmpInvite_num;
            _tmpInvite_num = _cursor.getString(_cursorIndexOfInviteNum);
            _item.setInvite_num(_tmpInvite_num);
            final String _tmpIs_sign;
            _tmpIs_sign = _cursor.getString(_cursorIndexOfIsSign);
            _item.setIs_sign(_tmpIs_sign);
            final String _tmpRegist_time;
            _tmpRegist_time = _cursor.getString(_cursorIndexOfRegistTime);
            _item.setRegist_time(_tmpRegist_time);
            final String _tmpNotice_point;
            _tmpNotice_point = _cursor.getString(_cursorIndexOfNoticePoint);
            _item.setNotice_point(_tmpNotice_point);
            final String _tmpIs_receive_newpack;
            _tmpIs_receive_newpack = _cursor.getString(_cursorIndexOfIsReceiveNewpack);
            _item.setIs_receive_newpack(_tmpIs_receive_newpack);
            final int _tmpIs_binding_taobao;
            _tmpIs_binding_taobao = _cursor.getInt(_cursorIndexOfIsBindingTaobao);
            _item.setIs_binding_taobao(_tmpIs_binding_taobao);
            // Each row gets its own User instance. The list keeps cursor order, and no two entries
            // share an object.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getUser, the shared _statement goes back to the pool only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously on the caller's thread. The Integer return lets null stand for two cases:
   * an empty table, or a row whose is_binding_taobao is SQL NULL. A row holding 1 returns 1.
   */
  @Override
  public Integer getIsBindingTaobao() {
    final String _sql = "SELECT is_binding_taobao FROM user LIMIT 1";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // The isNull check keeps SQL NULL apart from a stored 0. Reading through getInt alone
        // would not make that distinction.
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
      // Close and release both sit in finally, so the statement returns to the pool even if
      // reading the cursor throws.
      _statement.release();
    }
  }

  /**
   * Synchronous single-column read of index 0. A null result can mean the table is empty or that
   * the first row's userid is NULL, and callers cannot tell which.
   */
  @Override
  public String getUserid() {
    final String _sql = "SELECT userid FROM user LIMIT 1";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        {
          _result = _cursor.getString(0);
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
