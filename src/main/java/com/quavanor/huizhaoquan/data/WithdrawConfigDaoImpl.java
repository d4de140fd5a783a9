/*
 * Stores WithdrawConfig rows and reads them back as a live list filtered by type. insert writes a
 * whole list in one transaction and replaces any row that conflicts on a key.
 * getWithdrawConfigsByType binds the type once and re-runs its sorted query whenever the table
 * changes. clear removes every row through one shared statement that it acquires and releases. All
 * three work on the same observed table, so changes made by insert or clear make active Flowables
 * emit again.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.quavanor.huizhaoquan.model.WithdrawConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public class WithdrawConfigDaoImpl implements WithdrawConfigDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<WithdrawConfig> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public WithdrawConfigDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WithdrawConfig>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE removes a conflicting row and writes the new one, so re-inserting a
                // config with the same key updates it instead of skipping it.
                return "INSERT OR REPLACE INTO `WithdrawConfig`(`money`,`realMoney`,`type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WithdrawConfig value) {
                // money and realMoney are nullable Integers: null becomes SQL NULL, and any other
                // value is widened to long for bindLong, so 100 is stored as the integer 100.
                if (value.getMoney() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getMoney());
                }

                if (value.getRealMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getRealMoney());
                }
                // type has no null branch and is always bound.
                statement.bindLong(3, value.getType());
            }
        };
        // A single delete statement shared across calls; clear acquires it and hands it back with
        // release so later calls can reuse it.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE  FROM WithdrawConfig ";
            }
        };
    }

    @Override
    public void insert(final List<WithdrawConfig> withdrawConfigs) {
        // All rows in the list commit together; if any row throws, endTransaction runs without the
        // success mark and none of them are kept.
        database.beginTransaction();
        try {
            insertionAdapter.insert(withdrawConfigs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<WithdrawConfig>> getWithdrawConfigsByType(int type) {
        // Example: with stored rows of type 2 whose money is 50, 10 and 100, a call with type 2
        // emits them in the order 10, 50, 100; SQLite places NULL money first in ascending order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WithdrawConfig WHERE type=? ORDER BY money ASC", 1);
        // Bound once here, so every re-run of the Flowable filters by the same type; a different
        // type needs a new call.
        query.bindLong(1, type);
        return RxRoom.createFlowable(this.database, new String[]{"WithdrawConfig"}, new Callable<List<WithdrawConfig>>() {
            @Override
            public List<WithdrawConfig> call() throws Exception {
                final Cursor cursor = database.query(query);
                try {
                    final int _cursorIndexOfMoney = cursor.getColumnIndexOrThrow("money");
                    final int _cursorIndexOfRealMoney = cursor.getColumnIndexOrThrow("realMoney");
                    final int _cursorIndexOfType = cursor.getColumnIndexOrThrow("type");
                    final List<WithdrawConfig> _result = new ArrayList<WithdrawConfig>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final WithdrawConfig _item;
                        _item = new WithdrawConfig();
                        final Integer _tmpMoney;
                        // isNull is checked first because getInt can't express NULL; this keeps a
                        // null money or realMoney null after a round trip through bind.
                        if (cursor.isNull(_cursorIndexOfMoney)) {
                            _tmpMoney = null;
                        } else {
                            _tmpMoney = cursor.getInt(_cursorIndexOfMoney);
                        }
                        _item.setMoney(_tmpMoney);
                        final Integer _tmpRealMoney;
                        if (cursor.isNull(_cursorIndexOfRealMoney)) {
                            _tmpRealMoney = null;
                        } else {
                            _tmpRealMoney = cursor.getInt(_cursorIndexOfRealMoney);
                        }
                        _item.setRealMoney(_tmpRealMoney);
                        final int _tmpType;
                        _tmpType = cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // Returns the pooled query once this callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }


    @Override
    public void clear() {
        // Deletes all rows, whatever their type. The statement is released in finally after the
        // transaction ends, so it goes back for reuse even when the delete fails.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }
}
