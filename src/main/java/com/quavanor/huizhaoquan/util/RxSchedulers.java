/*
 * Supplies a reusable transformer for compose() that moves subscription and disposal to the io
 * scheduler and delivers items on the Android main thread.
 */
package com.quavanor.huizhaoquan.util;

/**
 * RxObservable 线程调度工具
 */
public class RxSchedulers {
    /**
     * 设置线程调度
     * @param <T> T
     * @return 线程调度转换器
     */
    public static <T> io.reactivex.ObservableTransformer<T, T> transformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
