package com.lanredor.kaka.view;

import rx.Observable;

public interface DialogLifecycleProvider {

    /**
     * Dialog 生命周期安全，只要 dialog 没有 detach from window，就会接收数据。
     *
     * @return observable。
     */
    <V> Observable<V> duringCreated(Observable<V> source);

    /**
     * Dialog 生命周期安全，只要 dialog 没有 detach from window，就会接收数据。
     * <p>
     * bool safe: 默认是true.
     *
     * @param safe 是否安全
     * @return Observable
     */
    <V> Observable<V> duringCreated(Observable<V> source, boolean safe);

    /**
     * Does nothing by default; implementations that need a tracer override it.
     */
    default void tracer(DialogLifeTracer lifeTracer) {
    }
}
