package com.quavanor.huizhaoquan;

import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.data.AppDatabase;
import com.quavanor.huizhaoquan.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;

/**
 * Starts the stub backend in-process on a free local port with fresh data and points the app's
 * server and WeChat address settings at it (the system properties ApiClient reads) while the
 * test runs. {@code @Rule public final StubServerRule server = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty(ApiClient.API_URL_PROPERTY, server.getUrl());
        System.setProperty(ApiClient.WECHAT_URL_PROPERTY, server.getUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(ApiClient.API_URL_PROPERTY);
        System.clearProperty(ApiClient.WECHAT_URL_PROPERTY);
        server.stop();
        // Calls still under way on the app's worker threads end here, not in the next test.
        Schedulers.shutdown();
        Schedulers.start();
        closeDatabase();
    }

    /** Closes the shared database so the next test opens it afresh. */
    public static void closeDatabase() {
        try {
            Field field = AppDatabase.class.getDeclaredField("instance");
            field.setAccessible(true);
            AppDatabase instance = (AppDatabase) field.get(null);
            if (instance != null) {
                instance.close();
            }
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The running server: its address, the codes it "sent" and the counts it recorded. */
    public StubServer get() {
        return server;
    }
}
