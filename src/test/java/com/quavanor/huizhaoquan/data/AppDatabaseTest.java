/*
 * Exercises the app's DAOs against the on-disk database, opened through the same
 * AppDatabase.getInstance call the app makes, by writing rows and reading them back through each
 * DAO's own queries. Config and copy config are replaced by deleting before inserting. The list
 * tables are checked for their order and for how repeated rows are handled. The last test rewrites
 * the file to schema version 1 and checks the upgrade to version 2. StubServerRule closes the
 * database after every test, and the migration test also closes it midway so it can edit the file
 * directly before reopening it.
 */
package com.quavanor.huizhaoquan.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.model.Category;
import com.quavanor.huizhaoquan.model.Config;
import com.quavanor.huizhaoquan.model.CopyConfig;
import com.quavanor.huizhaoquan.model.HotKey;
import com.quavanor.huizhaoquan.model.HotSearch;
import com.quavanor.huizhaoquan.model.SearchHistory;
import com.quavanor.huizhaoquan.model.SettingItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the DAO calls the screens make against the real database file, opened the way the app
 * opens it (AppDatabase.getInstance, on the main thread).
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /**
     * The Robolectric application context, shared by db() and by getDatabasePath in the migration
     * test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Looks the database up on every call instead of keeping it in a field, so after closeDatabase
     * the migration test reaches the database opened on the rewritten file.
     */
    private AppDatabase db() {
        return AppDatabase.getInstance(context);
    }

    /**
     * Runs after each test, so each test starts with the database closed.
     */
    @After
    public void closeDatabase() {
        StubServerRule.closeDatabase();
    }

    /**
     * Builds a Config with the given Taobao pid and bind-phone prompt flag; goods sharing and the
     * coupon callback are always 1, which the first test reads back and the migration test checks
     * is lost on downgrade.
     */
    private static Config config(String pid, int promptBindPhone) {
        Config config = new Config();
        config.setTaobaoke_pid(pid);
        config.setIs_prompt_bind_phone(promptBindPhone);
        config.setIs_goods_share(1);
        config.setCoupon_information_callback(1);
        return config;
    }

    /**
     * Config is kept as one row by deleting before inserting, so getConfig and the single-column
     * getters all see mm_2 with prompt 2; after the final delete the getter returns null rather
     * than a default number.
     */
    @Test
    public void configAndCopyConfigAreReplacedByDeleteThenInsert() {
        ConfigDao configDao = db().configDao();
        configDao.insertConfig(config("mm_1", 0));
        configDao.deleteConfig();
        configDao.insertConfig(config("mm_2", 2));
        assertEquals("mm_2", configDao.getConfig().blockingFirst().getTaobaoke_pid());
        assertEquals(2, (int) configDao.getIsPromptBindPhone());
        assertEquals(1, (int) configDao.getIsGoodsShare());
        assertEquals(1, (int) configDao.getCouponInformationCallback());
        configDao.deleteConfig();
        assertNull(configDao.getIsPromptBindPhone());

        CopyConfigDao copyDao = db().copyConfigDao();
        // Each pass deletes and then inserts, so only the last title, frozen 2, is left for both
        // the whole-row query and the single-column query.
        for (String title : Arrays.asList("frozen 1", "frozen 2")) {
            CopyConfig copyConfig = new CopyConfig();
            copyConfig.setShare_apprentice_title("invite");
            copyConfig.setFreeze_capital_title(title);
            copyDao.deleteCopyConfig();
            copyDao.insertCopyConfig(copyConfig);
        }
        assertEquals("frozen 2", copyDao.getCopyConfig().blockingFirst().getFreeze_capital_title());
        assertEquals("frozen 2", copyDao.getFreezeCapitalTitle().blockingFirst());
    }

    @Test
    public void searchListsAndCategoriesAreStoredAndRead() {
        CategoryDao categoryDao = db().categoryDao();
        // The second category has no icon, to check that a null column reads back as null; the
        // list is expected to keep 女装 first.
        categoryDao.insertCategories(Arrays.asList(new Category("3", "女装", 2, "w.png"), new Category("5", "鞋包", 1, null)));
        List<Category> categories = categoryDao.getCategories().blockingFirst();
        assertEquals(2, categories.size());
        assertEquals("女装", categories.get(0).getName());
        assertEquals(2, categories.get(0).getSort());
        assertNull(categories.get(1).getIcon());

        HotSearchDao dao = db().hotSearchDao();
        dao.insertHotSearches(Arrays.asList(new HotSearch("口红"), new HotSearch("零食")));
        assertEquals("零食", dao.getHotSearches().blockingFirst().get(1).getKeyword());

        // The second batch repeats b, and the expected list a, b, c shows that the repeat adds no
        // second row and does not move the first one.
        dao.insertHotKeys(Arrays.asList(new HotKey("a"), new HotKey("b")));
        dao.insertHotKeys(Arrays.asList(new HotKey("b"), new HotKey("c")));
        assertEquals(Arrays.asList("a", "b", "c"), keywords(dao.getHotKeys().blockingFirst()));

        // x is inserted twice, and the history is expected to hold two rows with x first, so a
        // repeated keyword is kept only once.
        for (String keyword : Arrays.asList("x", "y", "x")) {
            dao.insertSearchHistory(new SearchHistory(keyword));
        }
        List<SearchHistory> history = dao.getSearchHistory().blockingFirst();
        assertEquals(2, history.size());
        assertEquals("x", history.get(0).getKeyword());
        // Clears every history row, after which the query gives an empty list rather than null.
        dao.deleteSearchHistory();
        assertTrue(dao.getSearchHistory().blockingFirst().isEmpty());
    }

    /**
     * Copies the keyword of each hot key in list order, so a whole list can be compared in one
     * assertion.
     */
    private static List<String> keywords(List<HotKey> keys) {
        String[] words = new String[keys.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = keys.get(i).getKeyword();
        }
        return Arrays.asList(words);
    }

    /**
     * The action is fixed so that a later read can show that columns other than the name survive
     * the round trip.
     */
    private static SettingItem setting(String name, String location) {
        SettingItem item = new SettingItem();
        item.setName(name);
        item.setLocation(location);
        item.setAction("browse_record");
        return item;
    }

    @Test
    public void settingItemsAreCachedByLocationInServerOrder() {
        SettingItemDao dao = db().getSettingItemDao();
        // The middle pair is inserted twice around a bottom row; getByLocation is still expected
        // to return just two middle rows in the order first sent.
        dao.insertAll(Arrays.asList(setting("订单", "middle"), setting("购物车", "middle")));
        dao.insertAll(Arrays.asList(setting("反馈", "bottom")));
        dao.insertAll(Arrays.asList(setting("订单", "middle"), setting("购物车", "middle")));
        List<SettingItem> middle = dao.getByLocation("middle");
        assertEquals(2, middle.size());
        assertEquals("订单", middle.get(0).getName());
        assertEquals("browse_record", middle.get(1).getAction());
        assertEquals("反馈", dao.getByLocation("bottom").get(0).getName());
    }

    @Test
    public void versionOneFileIsMigratedWithNullCallbackColumn() {
        // Writes a row at the current version first, so the upgrade has data to carry over.
        db().configDao().insertConfig(config("mm_old", 1));
        // The path is taken while the database is open, then the database is closed so the file
        // can be opened directly.
        String path = context.getDatabasePath("hzj.db").getPath();
        closeDatabase();
        // Turn the file back into version 1: Config without coupon_information_callback.
        SQLiteDatabase v1 = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        v1.execSQL("ALTER TABLE Config DROP COLUMN coupon_information_callback");
        // Setting the user version to 1 makes the next open through the app run the upgrade from
        // 1.
        v1.setVersion(1);
        v1.close();

        ConfigDao dao = db().configDao();
        // Opening through db() upgrades the file, and the version read back is 2.
        assertEquals(2, db().getOpenHelper().getReadableDatabase().getVersion());
        // The column added back by the upgrade holds null for the old row, while getConfig maps it
        // to 0 on the entity and keeps the pid and the prompt flag.
        assertNull(dao.getCouponInformationCallback());
        Config migrated = dao.getConfig().blockingFirst();
        assertEquals("mm_old", migrated.getTaobaoke_pid());
        assertEquals(1, migrated.getIs_prompt_bind_phone());
        assertEquals(0, migrated.getCoupon_information_callback());
    }
}
