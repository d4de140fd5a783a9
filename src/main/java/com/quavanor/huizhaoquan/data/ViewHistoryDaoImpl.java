/*
 * Persists ViewHistory records to the ViewHistory table and exposes them as a live list. Writes go
 * through one reusable insertion adapter built in the constructor. Its query names eighteen
 * columns and its bind method fills the matching eighteen placeholders in the same order, so a
 * column added to one must be added at the same position in the other. Reads run a pooled SELECT
 * inside a Flowable that re-executes whenever the table changes. The query object is shared by
 * every re-run and goes back to the pool only from finalize.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.quavanor.huizhaoquan.model.ViewHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

public class ViewHistoryDaoImpl implements ViewHistoryDao {
    /**
     * Shared handle: it opens the transaction around each insert and runs the read query on every
     * Flowable re-run.
     */
    private final RoomDatabase database;
    /**
     * Built once per DAO and reused; its statement is rebound for every ViewHistory passed to
     * insertViewHistory.
     */
    private final EntityInsertionAdapter<ViewHistory> insertionAdapter;
    public ViewHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ViewHistory>(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE drops, without error, a row that would break the table's
                // primary-key or unique constraint, so a record already stored keeps its old
                // column values instead of being refreshed. The column order here fixes the
                // placeholder indexes 1 to 18 that bind relies on.
                return "INSERT OR IGNORE INTO `ViewHistory`(`goods_id`,`item_iid`,`open_iid`,`sale_volume`,`title`,`image`,`detail_url`,`post_fee`,`reserve_price`,`promotion_price`,`real_price`,`shop_coupon`,`coupon_status`,`coupon_price`,`coupon_end_time`,`coupon_url`,`commision`,`reward`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ViewHistory value) {
                // Each nullable String goes through bindNull when absent, so a missing value lands
                // as SQL NULL; for example a ViewHistory with goods_id null and title "abc" binds
                // NULL at index 1 and "abc" at index 5.
                if (value.getGoods_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getGoods_id());
                }
                if (value.getItem_iid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getItem_iid());
                }
                if (value.getOpen_iid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getOpen_iid());
                }
                if (value.getSale_volume() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSale_volume());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                if (value.getImage() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImage());
                }
                if (value.getDetail_url() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDetail_url());
                }
                // post_fee, at index 8, is the only value bound as a REAL and the only one with no
                // null branch.
                statement.bindDouble(8, value.getPost_fee());
                if (value.getReserve_price() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getReserve_price());
                }
                if (value.getPromotion_price() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPromotion_price());
                }
                if (value.getReal_price() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getReal_price());
                }
                if (value.getShop_coupon() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getShop_coupon());
                }
                if (value.getCoupon_status() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCoupon_status());
                }
                if (value.getCoupon_price() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getCoupon_price());
                }
                if (value.getCoupon_end_time() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getCoupon_end_time());
                }
                if (value.getCoupon_url() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getCoupon_url());
                }
                if (value.getCommision() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getCommision());
                }
                if (value.getReward() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getReward());
                }
            }
        };
    }

    @Override
    public void insertViewHistory(final ViewHistory viewHistory) {
        // The single insert runs inside a transaction: setTransactionSuccessful marks it for
        // commit, and if insert throws, endTransaction in finally runs without that mark and rolls
        // back. A conflicting key is not an error because of OR IGNORE, so the call then returns
        // normally with nothing written.
        database.beginTransaction();
        try {
            insertionAdapter.insert(viewHistory);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<ViewHistory>> getAllViewHistories() {
        // The query takes no arguments, so the acquire count is 0; it has no ORDER BY, so SQL
        // makes no promise about the order of rows in the emitted list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ViewHistory", 0);
        // Listing ViewHistory as the observed table makes RxRoom run the callable at subscription
        // and again after writes to that table, emitting a fresh list each time.
        return RxRoom.createFlowable(database, new String[]{"ViewHistory"}, new Callable<List<ViewHistory>>() {
            @Override
            public List<ViewHistory> call() throws Exception {
                // A new cursor is opened on every emission, while query itself is reused across
                // all of them.
                final Cursor cursor = database.query(query);
                try {
                    // Column indexes are looked up by name once per run rather than once per row;
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing, and that failure aborts this emission.
                    final int _cursorIndexOfGoodsId = cursor.getColumnIndexOrThrow("goods_id");
                    final int _cursorIndexOfItemIid = cursor.getColumnIndexOrThrow("item_iid");
                    final int _cursorIndexOfOpenIid = cursor.getColumnIndexOrThrow("open_iid");
                    final int _cursorIndexOfSaleVolume = cursor.getColumnIndexOrThrow("sale_volume");
                    final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfImage = cursor.getColumnIndexOrThrow("image");
                    final int _cursorIndexOfDetailUrl = cursor.getColumnIndexOrThrow("detail_url");
                    final int _cursorIndexOfPostFee = cursor.getColumnIndexOrThrow("post_fee");
                    final int _cursorIndexOfReservePrice = cursor.getColumnIndexOrThrow("reserve_price");
                    final int _cursorIndexOfPromotionPrice = cursor.getColumnIndexOrThrow("promotion_price");
                    final int _cursorIndexOfRealPrice = cursor.getColumnIndexOrThrow("real_price");
                    final int _cursorIndexOfShopCoupon = cursor.getColumnIndexOrThrow("shop_coupon");
                    final int _cursorIndexOfCouponStatus = cursor.getColumnIndexOrThrow("coupon_status");
                    final int _cursorIndexOfCouponPrice = cursor.getColumnIndexOrThrow("coupon_price");
                    final int _cursorIndexOfCouponEndTime = cursor.getColumnIndexOrThrow("coupon_end_time");
                    final int _cursorIndexOfCouponUrl = cursor.getColumnIndexOrThrow("coupon_url");
                    final int _cursorIndexOfCommision = cursor.getColumnIndexOrThrow("commision");
                    final int _cursorIndexOfReward = cursor.getColumnIndexOrThrow("reward");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    final List<ViewHistory> _result = new ArrayList<ViewHistory>(cursor.getCount());
                    // Each row becomes a new ViewHistory filled through its setters. String
                    // columns go through getString, so a stored NULL comes back as null, matching
                    // the null branches in bind.
                    while (cursor.moveToNext()) {
                        final ViewHistory _item;
                        _item = new ViewHistory();
                        final String _tmpGoods_id;
                        _tmpGoods_id = cursor.getString(_cursorIndexOfGoodsId);
                        _item.setGoods_id(_tmpGoods_id);
                        final String _tmpItem_iid;
                        _tmpItem_iid = cursor.getString(_cursorIndexOfItemIid);
                        _item.setItem_iid(_tmpItem_iid);
                        final String _tmpOpen_iid;
                        _tmpOpen_iid = cursor.getString(_cursorIndexOfOpenIid);
                        _item.setOpen_iid(_tmpOpen_iid);
                        final String _tmpSale_volume;
                        _tmpSale_volume = cursor.getString(_cursorIndexOfSaleVolume);
                        _item.setSale_volume(_tmpSale_volume);
                        final String _tmpTitle;
                        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpImage;
                        _tmpImage = cursor.getString(_cursorIndexOfImage);
                        _item.setImage(_tmpImage);
                        final String _tmpDetail_url;
                        _tmpDetail_url = cursor.getString(_cursorIndexOfDetailUrl);
                        _item.setDetail_url(_tmpDetail_url);
                        final double _tmpPost_fee;
                        // post_fee is read as a double to mirror the bindDouble used on insert.
                        _tmpPost_fee = cursor.getDouble(_cursorIndexOfPostFee);
                        _item.setPost_fee(_tmpPost_fee);
                        final String _tmpReserve_price;
                        _tmpReserve_price = cursor.getString(_cursorIndexOfReservePrice);
                        _item.setReserve_price(_tmpReserve_price);
                        final String _tmpPromotion_price;
                        _tmpPromotion_price = cursor.getString(_cursorIndexOfPromotionPrice);
                        _item.setPromotion_price(_tmpPromotion_price);
                        final String _tmpReal_price;
                        _tmpReal_price = cursor.getString(_cursorIndexOfRealPrice);
                        _item.setReal_price(_tmpReal_price);
                        final String _tmpShop_coupon;
                        _tmpShop_coupon = cursor.getString(_cursorIndexOfShopCoupon);
                        _item.setShop_coupon(_tmpShop_coupon);
                        final String _tmpCoupon_status;
                        _tmpCoupon_status = cursor.getString(_cursorIndexOfCouponStatus);
                        _item.setCoupon_status(_tmpCoupon_status);
                        final String _tmpCoupon_price;
                        _tmpCoupon_price = cursor.getString(_cursorIndexOfCouponPrice);
                        _item.setCoupon_price(_tmpCoupon_price);
                        final String _tmpCoupon_end_time;
                        _tmpCoupon_end_time = cursor.getString(_cursorIndexOfCouponEndTime);
                        _item.setCoupon_end_time(_tmpCoupon_end_time);
                        final String _tmpCoupon_url;
                        _tmpCoupon_url = cursor.getString(_cursorIndexOfCouponUrl);
                        _item.setCoupon_url(_tmpCoupon_url);
                        final String _tmpCommision;
                        _tmpCommision = cursor.getString(_cursorIndexOfCommision);
                        _item.setCommision(_tmpCommision);
                        final String _tmpReward;
                        _tmpReward = cursor.getString(_cursorIndexOfReward);
                        _item.setReward(_tmpReward);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so that a failure while mapping rows doesn't leave the
                    // cursor open.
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
}
