/*
 * Converts dp and sp sizes to pixels using the context's display metrics, and truncates the result
 * toward zero.
 */
package com.quavanor.huizhaoquan.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp和px转换的工具类
 */
public final class DensityUtils {

    /**
     * 对外提供的用来把dp转化为对应解析度下的px值
     *
     * @param context       context
     * @param dpValue       要转换的dp值
     * @return 对应解析度的其px值
     */
    public static int dpToPx(Context context, float dpValue) {
        // A null context gives -1 instead of a pixel value, so callers must treat a negative
        // result as failure.
        if (context != null) {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            // The cast truncates: 10dp at density 2.625 gives 26.25, which is returned as 26.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
        } else {
            return -1;
        }
    }

    /**
     * 把sp转化为对应解析度下的px值
     *
     * @param context       context
     * @param spValue       要转换的sp值
     * @return 对应解析度的其px值
     */
    public static int spToPx(Context context, float spValue) {
        // Unlike dpToPx, this has no null check; sp scaling also applies the user's font size
        // setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

}
