/*
 * Keeps the one Application object in a static field from onCreate on, so code without a Context
 * can reach it, and sends logging through Timber's debug tree.
 */
package com.quavanor.huizhaoquan;

import android.app.Activity;
import android.content.Context;

import timber.log.Timber;

import java.util.LinkedList;
import java.util.List;

/**
 * The app's process-wide context; screens register here as they are created.
 */
public class Application extends android.app.Application {
    private static Application instance;

    private final List<Activity> activities = new LinkedList<>();

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance and getContext both return null.
        instance = this;
        Timber.plant(new Timber.DebugTree());
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }
}
