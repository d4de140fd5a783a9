/*
 * Reads and writes int and string values in one private SharedPreferences file named by
 * preferenceName, using a context captured once from Application.
 */
package com.quavanor.huizhaoquan.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavanor.huizhaoquan.Application;

public class PreferenceUtils {
    private static String preferenceName = "SP2Util";
    /**
     * Captured when the class is first loaded, so the first call must come after
     * Application.getContext() can supply a context.
     */
    private static Context context= Application.getContext();
    public static boolean putInt(String key, int value){
        SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean putString(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        try{
            // Reading a key stored with another type throws ClassCastException; that is caught
            // here and defaultValue is returned.
            defaultValue = settings.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        try {
            // As in getInt, a type mismatch returns defaultValue.
            defaultValue = settings.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
