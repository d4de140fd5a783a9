/*
 * Provides one shared Room database file, hzj.db, and hands out a DAO for each stored model from
 * it. getInstance builds the database on its first call and returns that same object on every
 * later call. The builder registers logging callbacks and the version 1 to 2 migration. It also
 * permits queries on the main thread, so synchronous reads such as those in ConfigDao can run
 * there without Room rejecting them.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

public abstract class AppDatabase extends RoomDatabase{

    /**
     * Monitor for getInstance; every read and write of instance happens while holding it, so two
     * threads cannot each build their own database.
     */
    private static final Object lock = new Object();

    private static AppDatabase instance;


    public abstract UserDao getUserDao();

    public abstract ViewHistoryDao getViewHistoryDao();

    public abstract SettingItemDao getSettingItemDao();

    public abstract CategoryDao categoryDao();

    public abstract HotSearchDao hotSearchDao();

    public abstract WithdrawConfigDao getWithdrawConfigDao();

    public abstract ConfigDao configDao();

    public abstract CopyConfigDao copyConfigDao();

    public static AppDatabase getInstance(final Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The application context is kept rather than the caller's, so the long-lived
                // singleton does not keep an Activity alive.
                instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "hzj.db")
                        .addCallback(new Callback() {
                            @Override
                            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                super.onCreate(db);
                                timber.log.Timber.d("AppDatabase,onCreate" + db.getVersion());
                            }

                            @Override
                            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                super.onOpen(db);
                                timber.log.Timber.d("AppDatabase,onOpen" + db.getVersion());
                            }
                        })
                        .addMigrations(migration1To2)
                        .allowMainThreadQueries()
                        .build();

            }
            return instance;
        }
    }

    // Version 2 adds the coupon_information_callback column to Config.
    static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rows that already exist get NULL in the new column because no default is given;
            // getCouponInformationCallback reports that as null.
            database.execSQL("ALTER TABLE Config  ADD COLUMN coupon_information_callback INTEGER");
        }
    };

}
