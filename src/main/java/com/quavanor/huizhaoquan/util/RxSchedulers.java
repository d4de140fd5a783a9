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
    public static <T> b.a.p<T, T> transformer() {
        return upstream -> upstream.b(b.a.h.a_2.b())
                .c(b.a.h.a_2.b())
                .a(b.a.a.b.a_2.a());
    }
}
