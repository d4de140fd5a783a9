package com.quavanor.huizhaoquan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Product;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WithdrawHistory;
import com.quavanor.huizhaoquan.model.WxAuthInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The calls through ApiClient.getService() against the stub server started on a free port: the
 * settings point the client at it, and the signed common parameters carry the stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Signs in the way LoginActivity does (WeChat OAuth, then the app's login) and stores the user. */
    private static User login(String code) {
        ApiService api = ApiClient.getService();
        WxAuthInfo token = api.getWxAccessToken("authorization_code", "app", "secret", code).blockingFirst();
        WxAuthInfo info = api.getWxUserInfo(token.getAccess_token(), token.getOpenid()).blockingFirst();
        User user = api.loginWithWechat(info.getNickname(), info.getHeadimgurl(), info.getSex(),
                token.getOpenid(), info.getUnionid()).blockingFirst().getItems();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insertUser(user);
        return user;
    }

    private static double price(Product product) {
        return Double.parseDouble(product.getReal_price());
    }

    @Test
    public void productPagesAreFilteredSortedAndPaged() {
        ApiService api = ApiClient.getService();
        List<Product> all = new ArrayList<>(api.getProductList("0", 1, "discount", "asc").blockingFirst().getItems());
        List<Product> second = api.getProductList("0", 2, "discount", "asc").blockingFirst().getItems();
        assertEquals(10, all.size());
        assertEquals(10, second.size());
        all.addAll(second);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < all.size(); i++) {
            assertTrue("new on its page", ids.add(all.get(i).getGoods_id()));
            assertTrue("ascending", i == 0 || price(all.get(i - 1)) <= price(all.get(i)));
        }

        List<Product> nine = api.getProductList("48", 1, "volume", "desc").blockingFirst().getItems();
        assertFalse(nine.isEmpty());
        for (int i = 0; i < nine.size(); i++) {
            assertTrue("9.9 list", price(nine.get(i)) <= 9.9);
            assertTrue("descending", i == 0 || Integer.parseInt(nine.get(i - 1).getSale_volume())
                    >= Integer.parseInt(nine.get(i).getSale_volume()));
        }
    }

    @Test
    public void searchFindsProductsByKeyword() {
        List<Product> found = ApiClient.getService().searchProducts("1", "口红", 1).blockingFirst().getItems();
        assertFalse(found.isEmpty());
        for (Product product : found) {
            assertTrue(product.getTitle().contains("口红"));
        }
    }

    @Test
    public void wechatLoginCreatesTheUserTheSignedIdThenFinds() {
        User user = login("code-1");
        assertNotNull(user.getUserid());
        assertTrue(user.getNickname().startsWith("微信用户"));

        User info = ApiClient.getService().getUserInfo().blockingFirst().getItems();
        assertEquals(user.getUserid(), info.getUserid());
        assertEquals(user.getUserid(), login("code-1").getUserid());
    }

    @Test
    public void withdrawBeyondTheBalanceIsRefusedAndOneWithinIsListed() {
        User user = login("code-2");
        ApiService api = ApiClient.getService();

        api.submitWithdrawOrder(10, "张三", "zs@example.com", "token").test().awaitDone(5, TimeUnit.SECONDS).assertError(e -> e instanceof ApiError && "余额不足".equals(e.getMessage()));

        api.submitWithdrawOrder(1, "张三", "zs@example.com", "token").blockingFirst();
        List<WithdrawHistory> history = api.getWithdrawHistory(1).blockingFirst().getItems();
        assertEquals(1, history.size());
        assertEquals("1", history.get(0).getMoney());
        assertEquals(Double.parseDouble(user.getMoney()) - 1,
                Double.parseDouble(api.getUserInfo().blockingFirst().getItems().getMoney()), 0.001);
    }
}
