package com.lanredor.kaka.widgets;

import com.lanredor.kaka.view.DialogLifeTracer;

import rx.Observable;

/**
 * Same contract as the view package interface; tracer() takes the view package DialogLifeTracer.
 */
public interface DialogLifecycleProvider {

    /**
     * Dialog 生命周期安全，只要 dialog 没有 detach from window，就会接收数据。
     *
     * @param source 源
     * @param <V>    返回数据
     * @return observable。
     */
    <V> Observable<V> duringCreated(Observable<V> source);


    /**
     * @param source source
     * @param safe   bool safe: 默认是true.
     * @param <V>    返回数据
     * @return Observable
     */
    <V> Observable<V> duringCreated(Observable<V> source, boolean safe);


    /**
     * Does nothing by default; TracedBottomSheetDialog overrides it to store the tracer.
     */
    default void tracer(DialogLifeTracer lifeTracer) {

    }
}
