package com.quavanor.huizhaoquan.ui.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.HeaderFooterAdapter;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.api.ApiService;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WithdrawHistory;
import com.quavanor.huizhaoquan.model.WxAuthInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The paged list base (BasePageListLoadDataFragment and the load-data fragments under it) as
 * WithdrawHistoryFragment runs it against the stub server: page 1, page 2 at the end of the
 * list, a refresh replacing the rows, and the error view with retry when the server is down.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawHistoryFragmentTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Signs in as LoginActivity does, stores the user and places count withdraw orders of 1. */
    private ApiService signInWithOrders(int count) {
        ApiService api = ApiClient.getService();
        WxAuthInfo token = api.getWxAccessToken("authorization_code", "app", "secret", "code1").blockingFirst();
        WxAuthInfo info = api.getWxUserInfo(token.getAccess_token(), token.getOpenid()).blockingFirst();
        User user = api.loginWithWechat(info.getNickname(), info.getHeadimgurl(), info.getSex(),
                token.getOpenid(), info.getUnionid()).blockingFirst().getItems();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insertUser(user);
        server.get().setMoney(user.getUserid(), "100");
        for (int i = 0; i < count; i++) {
            api.submitWithdrawOrder(1, "张三", "pay@example.com", "ok").blockingFirst();
        }
        return api;
    }

    private static WithdrawHistoryFragment launch() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawHistoryFragment fragment = new WithdrawHistoryFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the main looper (and its clock) until the condition holds; the loads come from another thread. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static int rows(WithdrawHistoryFragment fragment) {
        return fragment.mRecyclerView.getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static TextView shownMessage(View stateView) {
        ViewGroup group = (ViewGroup) stateView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView && group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (TextView) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loadsPagesAtTheEndAndRefreshReplacesTheRows() throws Exception {
        ApiService api = signInWithOrders(15);
        WithdrawHistoryFragment fragment = launch();
        View stateView = fragment.getView().findViewById(R.id.state_view);
        RecyclerView list = fragment.mRecyclerView;

        await("page 1 shown", () -> rows(fragment) == 10 && stateView.getVisibility() == View.GONE);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("支付宝提现", text(first, R.id.tv_withdraw_source));
        assertEquals("¥1", text(first, R.id.tv_withdraw_money));
        assertEquals("审核中", text(first, R.id.tv_withdraw_status));

        // Scrolling to the end shows the loading footer and then appends page 2 (5 rows).
        list.smoothScrollToPosition(9);
        await("page 2 appended", () -> rows(fragment) == 15);

        // A newer order, then a pull to refresh: page 1 again replaces all rows, newest first.
        api.submitWithdrawOrder(10, "张三", "pay@example.com", "ok").blockingFirst();
        fragment.onRefresh();
        await("rows replaced by page 1", () -> rows(fragment) == 10);
        assertEquals("10", ((HeaderFooterAdapter<WithdrawHistory>) list.getAdapter()).getItem(0).getMoney());
    }

    @Test
    public void showsTheErrorViewWhenTheServerIsDownAndRetries() throws Exception {
        signInWithOrders(3);
        String url = System.getProperty(StubServerRule.API_URL_PROPERTY);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(StubServerRule.API_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        WithdrawHistoryFragment fragment = launch();
        View stateView = fragment.getView().findViewById(R.id.state_view);

        await("error shown", () -> shownMessage(stateView) != null);
        assertEquals(View.VISIBLE, stateView.getVisibility());
        assertEquals(fragment.getString(R.string.base_state_error), shownMessage(stateView).getText().toString());
        assertEquals(0, rows(fragment));

        // Server back: a tap on the error loads the list.
        System.setProperty(StubServerRule.API_URL_PROPERTY, url);
        shownMessage(stateView).performClick();
        await("list after retry", () -> rows(fragment) == 3 && stateView.getVisibility() == View.GONE);
    }
}
