package com.quavanor.huizhaoquan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.api.ApiService;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WxAuthInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support for the screens: hosts a fragment, runs the main looper while network and database
 * work finish on other threads, taps list rows and bound views, signs a WeChat user in.
 */
public final class ScreenSupport {

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a WeChat user in as LoginActivity does (WeChat's OAuth calls, then the app's login) and stores it. */
    public static User signIn() {
        ApiService api = ApiClient.getService();
        WxAuthInfo token = api.getWxAccessToken("authorization_code", "app", "secret", "code-1").blockingFirst();
        WxAuthInfo info = api.getWxUserInfo(token.getAccess_token(), token.getOpenid()).blockingFirst();
        User user = api.loginWithWechat(info.getNickname(), info.getHeadimgurl(), info.getSex(),
                token.getOpenid(), info.getUnionid()).blockingFirst().getItems();
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao().insertUser(user);
        return user;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    public static <T> T item(RecyclerView list, int position) {
        return ((BaseListAdapter<T>) list.getAdapter()).getItem(position);
    }

    /** Lays the list out and taps the row at position. */
    public static void tap(RecyclerView list, int position) {
        list.measure(1080, 100000);
        list.layout(0, 0, 1080, 100000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a ButterKnife-bound view, re-arming the debouncer a looper reset may have left off. */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
