/*
 * Returns the screen width in pixels from the application context's current display metrics.
 */
package com.quavanor.huizhaoquan.util;

import com.quavanor.huizhaoquan.Application;

/**
 * 获取屏幕宽度的工具类,单位像素
 */
public final class  ScreenUtils {

    /**
     * 获取当前屏幕宽度值
     * @return 当前屏幕宽度值
     */
    public static int getScreenWidth() {
        return Application.getContext().getResources().getDisplayMetrics().widthPixels;
    }

}
