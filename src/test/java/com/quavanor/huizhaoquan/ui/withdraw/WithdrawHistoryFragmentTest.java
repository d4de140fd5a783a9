package com.quavanor.huizhaoquan.ui.withdraw;

import static com.quavanor.huizhaoquan.ScreenSupport.signIn;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;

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
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WithdrawHistory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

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
        User user = signIn();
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

        waitUntil(() -> rows(fragment) == 10 && stateView.getVisibility() == View.GONE);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("支付宝提现", text(first, R.id.tv_withdraw_source));
        assertEquals("¥1", text(first, R.id.tv_withdraw_money));
        assertEquals("审核中", text(first, R.id.tv_withdraw_status));

        // Scrolling to the end shows the loading footer and then appends page 2 (5 rows).
        list.smoothScrollToPosition(9);
        waitUntil(() -> rows(fragment) == 15);

        // A newer order, then a pull to refresh: page 1 again replaces all rows, newest first.
        api.submitWithdrawOrder(10, "张三", "pay@example.com", "ok").blockingFirst();
        fragment.onRefresh();
        waitUntil(() -> rows(fragment) == 10);
        assertEquals("10", ((HeaderFooterAdapter<WithdrawHistory>) list.getAdapter()).getItem(0).getMoney());
    }

    @Test
    public void showsTheErrorViewWhenTheServerIsDownAndRetries() throws Exception {
        signInWithOrders(3);
        String url = System.getProperty(ApiClient.API_URL_PROPERTY);
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ApiClient.API_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/");
        WithdrawHistoryFragment fragment = launch();
        View stateView = fragment.getView().findViewById(R.id.state_view);

        waitUntil(() -> shownMessage(stateView) != null);
        assertEquals(View.VISIBLE, stateView.getVisibility());
        assertEquals(fragment.getString(R.string.base_state_error), shownMessage(stateView).getText().toString());
        assertEquals(0, rows(fragment));

        // Server back: a tap on the error loads the list.
        System.setProperty(ApiClient.API_URL_PROPERTY, url);
        shownMessage(stateView).performClick();
        waitUntil(() -> rows(fragment) == 3 && stateView.getVisibility() == View.GONE);
    }
}
