/*
 * Drives the withdraw list, withdraw form, history and phone-binding screens against the stub
 * server. Before each test, a user is signed in, and the config, copy config and withdraw options
 * for types 1 to 3 are cached in the database. The click helpers idle the main looper after each
 * click so that posted work runs before the assertions. openWithdraw waits for both the options
 * and the 5.00 balance, because the submit button's state depends on the balance.
 */
package com.quavanor.huizhaoquan.ui.withdraw;

import static com.quavanor.huizhaoquan.ScreenSupport.signIn;
import static com.quavanor.huizhaoquan.ScreenSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.StubServerRule;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.model.Config;
import com.quavanor.huizhaoquan.model.User;
import com.quavanor.huizhaoquan.model.WithdrawConfig;
import com.quavanor.huizhaoquan.ui.FreezeMoneyDescDialogFragment;
import com.quavanor.huizhaoquan.ui.bindphone.BindPhoneActivity;
import com.quavanor.huizhaoquan.ui.widget.BindMobileHintDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The withdraw screens and phone binding against the stub server, for a user who signed in with
 * WeChat (5.00 on sign-up) and the config cached as the start screen caches it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Used by both binding tests, and the stub server records the code sent to it.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private AppDatabase db() {
        return AppDatabase.getInstance(context);
    }

    @Before
    public void signInAndCacheConfig() {
        signIn();
        // Fetched once and used twice: stored as the config and used to build the withdraw
        // options.
        Config config = ApiClient.getService().getConfig().blockingFirst().getItems();
        db().configDao().insertConfig(config);
        db().copyConfigDao().insertCopyConfig(ApiClient.getService().getCopyConfig().blockingFirst().getItems());
        List<WithdrawConfig> options = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            // Options are built from the config for each of the types 1, 2 and 3, then inserted in
            // one batch.
            options.addAll(WithdrawConfig.getWithDrawByConfig(type, config));
        }
        db().getWithdrawConfigDao().insert(options);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickItem(RecyclerView list, int position) {
        // Waits until the row is bound, since the list may not be laid out yet.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text and does not idle the looper; the next click does that.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private WithdrawActivity openWithdraw(int type, String title) {
        Intent intent = new Intent(context, WithdrawActivity.class).putExtra("type", type).putExtra("title", title);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // Both conditions are needed: the options fill first, and the balance may arrive later.
        waitUntil(() -> activity.mRecyclerView.getAdapter().getItemCount() > 0
                && text(activity, R.id.tv_my_balance).contains("5.00"));
        return activity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listShowsBalancesAndOpenOptionsAndAsksForAPhoneFirst() throws Exception {
        WithdrawListActivity activity = Robolectric.setupActivity(WithdrawListActivity.class);
        // 5.00 is the sign-up balance, and the list holds 3 withdraw options.
        waitUntil(() -> "5.00".equals(text(activity, R.id.tv_money)) && activity.mRecyclerView.getAdapter().getItemCount() == 3);
        assertEquals("5.00", text(activity, R.id.tv_all_money));
        assertEquals("0.00", text(activity, R.id.tv_freeze_money));
        // The bind-phone row shows because the signed-in user has no mobile number.
        assertEquals(View.VISIBLE, activity.mBindPhoneLayout.getVisibility());

        // Without a phone, tapping an option shows the description and the bind hint dialog
        // instead of opening the form.
        clickItem(activity.mRecyclerView, 0);
        assertEquals("提现到支付宝，1-3个工作日到账", text(activity, R.id.tv_description));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindMobileHintDialog);
        dialog.findViewById(R.id.btn_bind).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.rl_freeze_money_description);
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(FreezeMoneyDescDialogFragment.TAG) != null);
        View desc = activity.getSupportFragmentManager().findFragmentByTag(FreezeMoneyDescDialogFragment.TAG).getView();
        TextView content = desc.findViewById(R.id.tv_content);
        assertEquals("冻结金额为订单确认收货前的返利", content.getText().toString());
        // The whole text shows: no line of it is cut off.
        assertTrue(content.getHeight() >= content.getLayout().getHeight());

        click(activity, R.id.rl_detail_of_income_and_expenditure);
        assertEquals(WithdrawHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindingAPhoneWithTheSentCodeHidesTheRowAndOpensTheWithdrawPage() throws Exception {
        BindPhoneActivity bind = Robolectric.setupActivity(BindPhoneActivity.class);
        type(bind, R.id.et_phone, PHONE);
        click(bind, R.id.btn_send_code);
        // The code is read from the stub server, which records the last code sent for each phone.
        waitUntil(() -> server.get().getSentCode(PHONE) != null);
        type(bind, R.id.et_code, server.get().getSentCode(PHONE));
        click(bind, R.id.btn_bind);
        waitUntil(bind::isFinishing);
        // Binding stores the phone on the cached user.
        assertEquals(PHONE, db().getUserDao().getUserMaybe().blockingGet().getMobile());

        WithdrawListActivity list = Robolectric.setupActivity(WithdrawListActivity.class);
        // Once a phone is bound, the row hides, and the same tap now starts WithdrawActivity with
        // the Alipay type and title.
        waitUntil(() -> list.mBindPhoneLayout.getVisibility() == View.GONE && list.mRecyclerView.getAdapter().getItemCount() == 3);
        clickItem(list.mRecyclerView, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(WithdrawConfig.TYPE_ALIPAY, started.getIntExtra("type", 0));
        assertEquals("支付宝提现", started.getStringExtra("title"));
    }

    @Test
    public void alipayWithdrawalIsCheckedThenLowersTheBalanceAndIsListed() throws Exception {
        WithdrawActivity activity = openWithdraw(WithdrawConfig.TYPE_ALIPAY, "支付宝提现");
        assertEquals("请填写实名支付宝账号", text(activity, R.id.tv_withdraw_des));
        assertTrue(text(activity, R.id.tv_need_money).contains("1"));
        // Enabled because the 5.00 balance covers the first option.
        assertTrue(activity.submitButton.isEnabled());

        type(activity, R.id.et_name_editor, "张三");
        // A name without an account is refused with a toast before any request.
        click(activity, R.id.btn_submit);
        assertEquals("支付宝账号不能为空", toast());

        type(activity, R.id.et_account1_editor, "zhangsan@example.com");
        // Option 1 costs more than the balance, so the button disables and reads 余额不足.
        clickItem(activity.mRecyclerView, 1);
        assertFalse(activity.submitButton.isEnabled());
        assertEquals("余额不足", activity.submitButton.getText().toString());
        click(activity, R.id.btn_submit);
        assertEquals("用户可提现金额不足", toast());

        // Option 0 costs 1, so after success the cached balance drops from 5.00 to 4.00.
        clickItem(activity.mRecyclerView, 0);
        assertTrue(activity.submitButton.isEnabled());
        click(activity, R.id.btn_submit);
        waitUntil(activity::isFinishing);
        assertEquals("申请提交成功", toast());
        assertEquals("4.00", db().getUserDao().getUserMaybe().blockingGet().getMoney());

        WithdrawHistoryActivity history = Robolectric.setupActivity(WithdrawHistoryActivity.class);
        // Waits until the history list has bound its first row.
        waitUntil(() -> history.findViewById(R.id.tv_withdraw_source) != null);
        assertEquals("支付宝提现", text(history, R.id.tv_withdraw_source));

        // The next Alipay withdrawal shows the account used last.
        WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class, new Intent(context, WithdrawActivity.class)
                .putExtra("type", WithdrawConfig.TYPE_ALIPAY).putExtra("title", "支付宝提现")).setup().get();
        // The form fills in the account and name from the earlier withdrawal.
        waitUntil(() -> "zhangsan@example.com".equals(text(again, R.id.et_account1_editor)));
        assertEquals("张三", text(again, R.id.et_name_editor));
    }

    @Test
    public void optionsShownBeforeTheUserWaitForTheBalance() throws Exception {
        // The user is kept and deleted, so the form first opens without a balance.
        User user = db().getUserDao().getUserMaybe().blockingGet();
        db().getUserDao().deleteAll();
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, new Intent(context, WithdrawActivity.class)
                .putExtra("type", WithdrawConfig.TYPE_ALIPAY).putExtra("title", "支付宝提现")).setup().get();
        waitUntil(() -> activity.mRecyclerView.getAdapter().getItemCount() > 0);
        // Options are shown, but submit stays off while no user exists.
        assertFalse(activity.submitButton.isEnabled());

        // Inserting the user back should update the open form's balance and enable submit.
        db().getUserDao().insertUser(user);
        waitUntil(() -> text(activity, R.id.tv_my_balance).contains("5.00"));
        assertTrue(activity.submitButton.isEnabled());
        assertEquals("马上兑换", activity.submitButton.getText().toString());
    }

    @Test
    public void serverRefusalsAreToastedAndChangeNothing() throws Exception {
        // A cached amount the server no longer offers
        WithdrawConfig stale = new WithdrawConfig();
        // A stale Alipay option of 2, which the test taps at position 1 of the form's list.
        stale.setType(WithdrawConfig.TYPE_ALIPAY);
        stale.setMoney(2);
        stale.setRealMoney(2);
        db().getWithdrawConfigDao().insert(Collections.singletonList(stale));
        WithdrawActivity activity = openWithdraw(WithdrawConfig.TYPE_ALIPAY, "支付宝提现");
        type(activity, R.id.et_account1_editor, "zhangsan@example.com");
        type(activity, R.id.et_name_editor, "张三");
        clickItem(activity.mRecyclerView, 1);
        click(activity, R.id.btn_submit);
        // The server's refusal shows as this toast and leaves the form open.
        waitUntil(() -> "请选择提现金额".equals(toast()));
        assertFalse(activity.isFinishing());
        // The loading dialog was either never created or is hidden again.
        assertTrue(activity.loadingDialog.getDialog() == null || !activity.loadingDialog.getDialog().isShowing());
        // The balance is unchanged by the refused request.
        assertEquals("5.00", db().getUserDao().getUserMaybe().blockingGet().getMoney());

        BindPhoneActivity bind = Robolectric.setupActivity(BindPhoneActivity.class);
        type(bind, R.id.et_phone, PHONE);
        // A code that was never sent is refused with 验证码错误.
        type(bind, R.id.et_code, "000000");
        click(bind, R.id.btn_bind);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        // The cached user's mobile stays an empty string after the refusal.
        assertEquals("", db().getUserDao().getUserMaybe().blockingGet().getMobile());
    }
}
