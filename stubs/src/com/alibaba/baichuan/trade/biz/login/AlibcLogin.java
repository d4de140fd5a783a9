package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

/**
 * Stand-in for the Taobao sign-in SDK (served by no registry). A plain sign-in: showLogin signs
 * in this process's stand-in Taobao account at once, opens a new session for it and answers on
 * the main thread.
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final String accountId = UUID.randomUUID().toString().replace("-", "");
    private Session session;

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Session s = new Session();
            s.openId = accountId;
            s.nick = "tb_" + accountId.substring(0, 8);
            s.avatarUrl = "";
            s.openSid = UUID.randomUUID().toString().replace("-", "");
            session = s;
            callback.onSuccess(0);
        });
    }

    /**
     * Null until signed in.
     */
    public Session getSession() {
        return session;
    }
}
