/*
 * Creates and checks the SQLite schema of AppDatabase and hands out its DAOs. createOpenHelper
 * wires up a RoomOpenHelper whose delegate creates the ten entity tables plus room_master_table on
 * a new file, drops them when the database is rebuilt, runs the registered callbacks, and compares
 * every table with its expected layout after a migration. The same ten table names feed the
 * invalidation tracker and clearAllTables, so a table added to the schema must be added in all of
 * those places. Each DAO getter builds its implementation on first use.
 */
package com.quavanor.huizhaoquan.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The database Room builds for AppDatabase: the schema of every table at version 2, the check run
 * after a migration, the invalidation tracker over the same tables and one instance of each DAO.
 */
@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first check in each getter sees a DAO fully built by another
   * thread; all eight DAO fields follow the same lazy pattern.
   */
  private volatile UserDao _userDao;

  private volatile ViewHistoryDao _viewHistoryDao;

  private volatile SettingItemDao _settingItemDao;

  private volatile CategoryDao _categoryDao;

  private volatile HotSearchDao _hotSearchDao;

  private volatile WithdrawConfigDao _withdrawConfigDao;

  private volatile ConfigDao _configDao;

  private volatile CopyConfigDao _copyConfigDao;

  /**
   * Called by Room when the database object is built; the helper it returns opens the file on
   * first use, and the delegate's methods below run from inside that open.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2: a file at an older version is migrated and then checked by
    // validateMigration. The same hash string is passed as both identity hash and legacy hash;
    // RoomOpenHelper compares it with the value stored in room_master_table when it opens the
    // file, so this string and the one written in createAllTables must stay equal.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created. userid is the key, so there is one row per
        // user id; the money and count fields are stored as text, and is_binding_taobao is the
        // only NOT NULL column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userid` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `mobile` TEXT, `money` TEXT, `total_money` TEXT, `all_money` TEXT, `freeze_money` TEXT, `invite_num` TEXT, `is_sign` TEXT, `regist_time` TEXT, `notice_point` TEXT, `is_receive_newpack` TEXT, `is_binding_taobao` INTEGER NOT NULL, PRIMARY KEY(`userid`))");
        // taobaoke_pid is the key, so two Config rows can't share a pid. Most integer columns are
        // NOT NULL; coupon_information_callback is the only integer that may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`taobaoke_pid` TEXT NOT NULL, `server_url` TEXT, `share_url` TEXT, `logo` TEXT, `wechat_cash_open` INTEGER NOT NULL, `alipay_cash_open` INTEGER NOT NULL, `phonebill_cash_open` INTEGER NOT NULL, `share_type` INTEGER NOT NULL, `is_use_safe_check` INTEGER NOT NULL, `is_goods_share` INTEGER NOT NULL, `find_coupon_show` INTEGER NOT NULL, `coupon_information_callback` INTEGER, `is_prompt_bind_phone` INTEGER NOT NULL, PRIMARY KEY(`taobaoke_pid`))");
        // Every CopyConfig column is text; share_apprentice_title is the key and the only one that
        // cannot be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CopyConfig` (`share_apprentice_title` TEXT NOT NULL, `share_apprentice_desc` TEXT, `withdraw_top_msg` TEXT, `wechat_withdraw_msg` TEXT, `alipay_withdraw_msg` TEXT, `phonebill_withdraw_msg` TEXT, `wechat_withdraw_top_msg` TEXT, `alipay_withdraw_top_msg` TEXT, `phonebill_withdraw_top_msg` TEXT, `freeze_capital_title` TEXT, `search_word` TEXT, `login_top_msg` TEXT, PRIMARY KEY(`share_apprentice_title`))");
        // Category rows are keyed by a text id; sort is a NOT NULL integer, while name and icon
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `name` TEXT, `sort` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`id`))");
        // HotSearch, SearchHistory and HotKey share one shape: a single keyword column that is
        // also the key, so no one table holds the same keyword twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotSearch` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HotKey` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))");
        // The key spans money and type, so an amount may appear once for each type: money 10 with
        // type 1 and money 10 with type 2 are two rows, while a second (10, 1) clashes. realMoney
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WithdrawConfig` (`money` INTEGER NOT NULL, `realMoney` INTEGER, `type` INTEGER NOT NULL, PRIMARY KEY(`money`, `type`))");
        // Keyed by goods_id, so a product appears at most once in the history. post_fee is a NOT
        // NULL REAL; the prices, counts and links are all text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ViewHistory` (`goods_id` TEXT NOT NULL, `item_iid` TEXT, `open_iid` TEXT, `sale_volume` TEXT, `title` TEXT, `image` TEXT, `detail_url` TEXT, `post_fee` REAL NOT NULL, `reserve_price` TEXT, `promotion_price` TEXT, `real_price` TEXT, `shop_coupon` TEXT, `coupon_status` TEXT, `coupon_price` TEXT, `coupon_end_time` TEXT, `coupon_url` TEXT, `commision` TEXT, `reward` TEXT, PRIMARY KEY(`goods_id`))");
        // The key is (location, name) in that order: one name may appear in several locations but
        // only once in each. name and location are the only NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingItem` (`icon` TEXT, `name` TEXT NOT NULL, `desc` TEXT, `scheme` TEXT, `url` TEXT, `is_login` TEXT, `location` TEXT NOT NULL, `catid` TEXT, `image` TEXT, `is_wap` TEXT, `item_type` TEXT, `action` TEXT, PRIMARY KEY(`location`, `name`))");
        // Room's own bookkeeping table; it is no entity, and neither dropAllTables nor
        // clearAllTables touches it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under id 42, so running the create step again
        // overwrites the stored hash rather than adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"93a3d12550412de0822960b38d10b772\")");
      }

      // Drops the ten entity tables when the database is rebuilt instead of migrated;
      // room_master_table stays. The list must match the tables created above, or a left-over
      // table would survive the rebuild.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Each table is dropped on its own with IF EXISTS, so a file that lacks some tables does
        // not stop the rebuild.
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Config`");
        _db.execSQL("DROP TABLE IF EXISTS `CopyConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `HotSearch`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `HotKey`");
        _db.execSQL("DROP TABLE IF EXISTS `WithdrawConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `ViewHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `SettingItem`");
      }

      // Runs once, when the file is first created and after the tables exist; each callback
      // registered on the builder gets the database in registration order, and the null check
      // covers a builder with no callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker is hooked to this connection before any
      // callback runs, so a callback's queries already go through a ready database and tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after the migrations from an older version. For each table the expected columns,
      // foreign keys and indices are compared with what TableInfo.read finds in the file; the
      // first mismatch throws IllegalStateException showing both layouts. Tables are checked in
      // the order User, Config, CopyConfig, Category, HotSearch, SearchHistory, HotKey,
      // WithdrawConfig, ViewHistory, SettingItem.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map sizes are the column counts, 14 for User, and only size the maps.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
        // The Column arguments are name, type, NOT NULL and primary-key position; position 1 marks
        // userid as the first and only key column, and 0 means the column is not part of the key.
        _columnsUser.put("userid", new TableInfo.Column("userid", "TEXT", true, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0));
        _columnsUser.put("money", new TableInfo.Column("money", "TEXT", false, 0));
        _columnsUser.put("total_money", new TableInfo.Column("total_money", "TEXT", false, 0));
        _columnsUser.put("all_money", new TableInfo.Column("all_money", "TEXT", false, 0));
        _columnsUser.put("freeze_money", new TableInfo.Column("freeze_money", "TEXT", false, 0));
        _columnsUser.put("invite_num", new TableInfo.Column("invite_num", "TEXT", false, 0));
        _columnsUser.put("is_sign", new TableInfo.Column("is_sign", "TEXT", false, 0));
        _columnsUser.put("regist_time", new TableInfo.Column("regist_time", "TEXT", false, 0));
        _columnsUser.put("notice_point", new TableInfo.Column("notice_point", "TEXT", false, 0));
        _columnsUser.put("is_receive_newpack", new TableInfo.Column("is_receive_newpack", "TEXT", false, 0));
        // Must read back as NOT NULL, as in the CREATE statement; a migration that adds this
        // column as nullable fails the check.
        _columnsUser.put("is_binding_taobao", new TableInfo.Column("is_binding_taobao", "INTEGER", true, 0));
        // No table here declares foreign keys or indices, so the expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table as it is in the file; a missing table reads back with no columns and so
        // fails the comparison.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle User(com.quavanor.huizhaoquan.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }

        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(13);
        _columnsConfig.put("taobaoke_pid", new TableInfo.Column("taobaoke_pid", "TEXT", true, 1));
        _columnsConfig.put("server_url", new TableInfo.Column("server_url", "TEXT", false, 0));
        _columnsConfig.put("share_url", new TableInfo.Column("share_url", "TEXT", false, 0));
        _columnsConfig.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsConfig.put("wechat_cash_open", new TableInfo.Column("wechat_cash_open", "INTEGER", true, 0));
        _columnsConfig.put("alipay_cash_open", new TableInfo.Column("alipay_cash_open", "INTEGER", true, 0));
        _columnsConfig.put("phonebill_cash_open", new TableInfo.Column("phonebill_cash_open", "INTEGER", true, 0));
        _columnsConfig.put("share_type", new TableInfo.Column("share_type", "INTEGER", true, 0));
        _columnsConfig.put("is_use_safe_check", new TableInfo.Column("is_use_safe_check", "INTEGER", true, 0));
        _columnsConfig.put("is_goods_share", new TableInfo.Column("is_goods_share", "INTEGER", true, 0));
        _columnsConfig.put("find_coupon_show", new TableInfo.Column("find_coupon_show", "INTEGER", true, 0));
        // The only Config column that is expected to be a nullable integer; a migration must leave
        // it nullable, or the check fails.
        _columnsConfig.put("coupon_information_callback", new TableInfo.Column("coupon_information_callback", "INTEGER", false, 0));
        _columnsConfig.put("is_prompt_bind_phone", new TableInfo.Column("is_prompt_bind_phone", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "Config");
        if (! _infoConfig.equals(_existingConfig)) {
          throw new IllegalStateException("Migration didn't properly handle Config(com.quavanor.huizhaoquan.model.Config).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }

        // CopyConfig must read back as 12 text columns, with share_apprentice_title the only NOT
        // NULL one.
        final HashMap<String, TableInfo.Column> _columnsCopyConfig = new HashMap<String, TableInfo.Column>(12);
        _columnsCopyConfig.put("share_apprentice_title", new TableInfo.Column("share_apprentice_title", "TEXT", true, 1));
        _columnsCopyConfig.put("share_apprentice_desc", new TableInfo.Column("share_apprentice_desc", "TEXT", false, 0));
        _columnsCopyConfig.put("withdraw_top_msg", new TableInfo.Column("withdraw_top_msg", "TEXT", false, 0));
        _columnsCopyConfig.put("wechat_withdraw_msg", new TableInfo.Column("wechat_withdraw_msg", "TEXT", false, 0));
        _columnsCopyConfig.put("alipay_withdraw_msg", new TableInfo.Column("alipay_withdraw_msg", "TEXT", false, 0));
        _columnsCopyConfig.put("phonebill_withdraw_msg", new TableInfo.Column("phonebill_withdraw_msg", "TEXT", false, 0));
        _columnsCopyConfig.put("wechat_withdraw_top_msg", new TableInfo.Column("wechat_withdraw_top_msg", "TEXT", false, 0));
        _columnsCopyConfig.put("alipay_withdraw_top_msg", new TableInfo.Column("alipay_withdraw_top_msg", "TEXT", false, 0));
        _columnsCopyConfig.put("phonebill_withdraw_top_msg", new TableInfo.Column("phonebill_withdraw_top_msg", "TEXT", false, 0));
        _columnsCopyConfig.put("freeze_capital_title", new TableInfo.Column("freeze_capital_title", "TEXT", false, 0));
        _columnsCopyConfig.put("search_word", new TableInfo.Column("search_word", "TEXT", false, 0));
        _columnsCopyConfig.put("login_top_msg", new TableInfo.Column("login_top_msg", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCopyConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCopyConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCopyConfig = new TableInfo("CopyConfig", _columnsCopyConfig, _foreignKeysCopyConfig, _indicesCopyConfig);
        final TableInfo _existingCopyConfig = TableInfo.read(_db, "CopyConfig");
        if (! _infoCopyConfig.equals(_existingCopyConfig)) {
          throw new IllegalStateException("Migration didn't properly handle CopyConfig(com.quavanor.huizhaoquan.model.CopyConfig).\n"
                  + " Expected:\n" + _infoCopyConfig + "\n"
                  + " Found:\n" + _existingCopyConfig);
        }

        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCategory.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
        _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (! _infoCategory.equals(_existingCategory)) {
          throw new IllegalStateException("Migration didn't properly handle Category(com.quavanor.huizhaoquan.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }

        // The three keyword tables are checked alike: one NOT NULL text column at key position 1.
        final HashMap<String, TableInfo.Column> _columnsHotSearch = new HashMap<String, TableInfo.Column>(1);
        _columnsHotSearch.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotSearch = new TableInfo("HotSearch", _columnsHotSearch, _foreignKeysHotSearch, _indicesHotSearch);
        final TableInfo _existingHotSearch = TableInfo.read(_db, "HotSearch");
        if (! _infoHotSearch.equals(_existingHotSearch)) {
          throw new IllegalStateException("Migration didn't properly handle HotSearch(com.quavanor.huizhaoquan.model.HotSearch).\n"
                  + " Expected:\n" + _infoHotSearch + "\n"
                  + " Found:\n" + _existingHotSearch);
        }

        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(1);
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle SearchHistory(com.quavanor.huizhaoquan.model.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }

        final HashMap<String, TableInfo.Column> _columnsHotKey = new HashMap<String, TableInfo.Column>(1);
        _columnsHotKey.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotKey = new TableInfo("HotKey", _columnsHotKey, _foreignKeysHotKey, _indicesHotKey);
        final TableInfo _existingHotKey = TableInfo.read(_db, "HotKey");
        if (! _infoHotKey.equals(_existingHotKey)) {
          throw new IllegalStateException("Migration didn't properly handle HotKey(com.quavanor.huizhaoquan.model.HotKey).\n"
                  + " Expected:\n" + _infoHotKey + "\n"
                  + " Found:\n" + _existingHotKey);
        }

        final HashMap<String, TableInfo.Column> _columnsWithdrawConfig = new HashMap<String, TableInfo.Column>(3);
        // Key positions 1 and 2 follow the order of PRIMARY KEY(`money`, `type`); if the order in
        // the file differs, the check fails.
        _columnsWithdrawConfig.put("money", new TableInfo.Column("money", "INTEGER", true, 1));
        _columnsWithdrawConfig.put("realMoney", new TableInfo.Column("realMoney", "INTEGER", false, 0));
        _columnsWithdrawConfig.put("type", new TableInfo.Column("type", "INTEGER", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithdrawConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWithdrawConfig = new TableInfo("WithdrawConfig", _columnsWithdrawConfig, _foreignKeysWithdrawConfig, _indicesWithdrawConfig);
        final TableInfo _existingWithdrawConfig = TableInfo.read(_db, "WithdrawConfig");
        if (! _infoWithdrawConfig.equals(_existingWithdrawConfig)) {
          throw new IllegalStateException("Migration didn't properly handle WithdrawConfig(com.quavanor.huizhaoquan.model.WithdrawConfig).\n"
                  + " Expected:\n" + _infoWithdrawConfig + "\n"
                  + " Found:\n" + _existingWithdrawConfig);
        }

        // ViewHistory has 18 columns: goods_id is the key and post_fee is the only other NOT NULL
        // column.
        final HashMap<String, TableInfo.Column> _columnsViewHistory = new HashMap<String, TableInfo.Column>(18);
        _columnsViewHistory.put("goods_id", new TableInfo.Column("goods_id", "TEXT", true, 1));
        _columnsViewHistory.put("item_iid", new TableInfo.Column("item_iid", "TEXT", false, 0));
        _columnsViewHistory.put("open_iid", new TableInfo.Column("open_iid", "TEXT", false, 0));
        _columnsViewHistory.put("sale_volume", new TableInfo.Column("sale_volume", "TEXT", false, 0));
        _columnsViewHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsViewHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsViewHistory.put("detail_url", new TableInfo.Column("detail_url", "TEXT", false, 0));
        // The only REAL column in the schema, and it is NOT NULL.
        _columnsViewHistory.put("post_fee", new TableInfo.Column("post_fee", "REAL", true, 0));
        _columnsViewHistory.put("reserve_price", new TableInfo.Column("reserve_price", "TEXT", false, 0));
        _columnsViewHistory.put("promotion_price", new TableInfo.Column("promotion_price", "TEXT", false, 0));
        _columnsViewHistory.put("real_price", new TableInfo.Column("real_price", "TEXT", false, 0));
        _columnsViewHistory.put("shop_coupon", new TableInfo.Column("shop_coupon", "TEXT", false, 0));
        _columnsViewHistory.put("coupon_status", new TableInfo.Column("coupon_status", "TEXT", false, 0));
        _columnsViewHistory.put("coupon_price", new TableInfo.Column("coupon_price", "TEXT", false, 0));
        _columnsViewHistory.put("coupon_end_time", new TableInfo.Column("coupon_end_time", "TEXT", false, 0));
        _columnsViewHistory.put("coupon_url", new TableInfo.Column("coupon_url", "TEXT", false, 0));
        _columnsViewHistory.put("commision", new TableInfo.Column("commision", "TEXT", false, 0));
        _columnsViewHistory.put("reward", new TableInfo.Column("reward", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViewHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesViewHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoViewHistory = new TableInfo("ViewHistory", _columnsViewHistory, _foreignKeysViewHistory, _indicesViewHistory);
        final TableInfo _existingViewHistory = TableInfo.read(_db, "ViewHistory");
        if (! _infoViewHistory.equals(_existingViewHistory)) {
          throw new IllegalStateException("Migration didn't properly handle ViewHistory(com.quavanor.huizhaoquan.model.ViewHistory).\n"
                  + " Expected:\n" + _infoViewHistory + "\n"
                  + " Found:\n" + _existingViewHistory);
        }

        final HashMap<String, TableInfo.Column> _columnsSettingItem = new HashMap<String, TableInfo.Column>(12);
        _columnsSettingItem.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        // name is key position 2 and location, below, is position 1, which matches PRIMARY
        // KEY(`location`, `name`).
        _columnsSettingItem.put("name", new TableInfo.Column("name", "TEXT", true, 2));
        _columnsSettingItem.put("desc", new TableInfo.Column("desc", "TEXT", false, 0));
        _columnsSettingItem.put("scheme", new TableInfo.Column("scheme", "TEXT", false, 0));
        _columnsSettingItem.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSettingItem.put("is_login", new TableInfo.Column("is_login", "TEXT", false, 0));
        _columnsSettingItem.put("location", new TableInfo.Column("location", "TEXT", true, 1));
        _columnsSettingItem.put("catid", new TableInfo.Column("catid", "TEXT", false, 0));
        _columnsSettingItem.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsSettingItem.put("is_wap", new TableInfo.Column("is_wap", "TEXT", false, 0));
        _columnsSettingItem.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0));
        _columnsSettingItem.put("action", new TableInfo.Column("action", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingItem = new TableInfo("SettingItem", _columnsSettingItem, _foreignKeysSettingItem, _indicesSettingItem);
        final TableInfo _existingSettingItem = TableInfo.read(_db, "SettingItem");
        if (! _infoSettingItem.equals(_existingSettingItem)) {
          throw new IllegalStateException("Migration didn't properly handle SettingItem(com.quavanor.huizhaoquan.model.SettingItem).\n"
                  + " Expected:\n" + _infoSettingItem + "\n"
                  + " Found:\n" + _existingSettingItem);
        }
      }
    }, "93a3d12550412de0822960b38d10b772", "93a3d12550412de0822960b38d10b772");
    // The file name comes from the Room configuration, where a null name gives an in-memory
    // database; the callback is the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual helper; opening it is what triggers the create,
    // migrate and open steps of the delegate.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names must match the schema's tables, because observers can only watch tables named
    // here.
    return new InvalidationTracker(this, "User","Config","CopyConfig","Category","HotSearch","SearchHistory","HotKey","WithdrawConfig","ViewHistory","SettingItem");
  }

  /**
   * Deletes the rows of all ten tables in one transaction, so either all are emptied or, on
   * failure, none are; room_master_table is left as it is.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    // Opened before the transaction, and the same handle is used for the cleanup in finally.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Config`");
      _db.execSQL("DELETE FROM `CopyConfig`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `HotSearch`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `HotKey`");
      _db.execSQL("DELETE FROM `WithdrawConfig`");
      _db.execSQL("DELETE FROM `ViewHistory`");
      _db.execSQL("DELETE FROM `SettingItem`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; otherwise it rolls
      // back the deletes.
      super.endTransaction();
      // Runs even after a failed delete; a FULL checkpoint writes the write-ahead log back into
      // the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the first check skips the lock once the DAO exists, the check
   * inside the lock keeps two racing threads from building two instances, and the volatile field
   * makes the finished object visible. The other seven getters repeat this with their own fields.
   */
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks on this database object, which all eight getters share, so the first creation of one
      // DAO briefly blocks the first creation of another.
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public ViewHistoryDao getViewHistoryDao() {
    if (_viewHistoryDao != null) {
      return _viewHistoryDao;
    } else {
      synchronized(this) {
        if(_viewHistoryDao == null) {
          _viewHistoryDao = new ViewHistoryDaoImpl(this);
        }
        return _viewHistoryDao;
      }
    }
  }

  @Override
  public SettingItemDao getSettingItemDao() {
    if (_settingItemDao != null) {
      return _settingItemDao;
    } else {
      synchronized(this) {
        if(_settingItemDao == null) {
          _settingItemDao = new SettingItemDaoImpl(this);
        }
        return _settingItemDao;
      }
    }
  }

  /**
   * Named without the get prefix, unlike the first three getters, because an override must match
   * the names AppDatabase declares; the pattern is the same.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public HotSearchDao hotSearchDao() {
    if (_hotSearchDao != null) {
      return _hotSearchDao;
    } else {
      synchronized(this) {
        if(_hotSearchDao == null) {
          _hotSearchDao = new HotSearchDaoImpl(this);
        }
        return _hotSearchDao;
      }
    }
  }

  @Override
  public WithdrawConfigDao getWithdrawConfigDao() {
    if (_withdrawConfigDao != null) {
      return _withdrawConfigDao;
    } else {
      synchronized(this) {
        if(_withdrawConfigDao == null) {
          _withdrawConfigDao = new WithdrawConfigDaoImpl(this);
        }
        return _withdrawConfigDao;
      }
    }
  }

  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDaoImpl(this);
        }
        return _configDao;
      }
    }
  }

  /**
   * Each DAO is bound to this database object, so a second AppDatabase_Impl gets its own DAOs.
   */
  @Override
  public CopyConfigDao copyConfigDao() {
    if (_copyConfigDao != null) {
      return _copyConfigDao;
    } else {
      synchronized(this) {
        if(_copyConfigDao == null) {
          _copyConfigDao = new CopyConfigDaoImpl(this);
        }
        return _copyConfigDao;
      }
    }
  }
}
