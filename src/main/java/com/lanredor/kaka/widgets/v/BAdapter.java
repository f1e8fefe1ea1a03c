/*
 * Reduces a BaseAdapter to two abstract steps, createView and bindView. getView creates a view
 * only when none is offered for reuse, binds the item at the position, then calls onRendered.
 * currentView keeps the most recently bound view.
 */
package com.lanredor.kaka.widgets.v;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import rx.subjects.PublishSubject;

/**
 * 通过RecyclerListener监听View进入回收堆，并把回收的View推送给recycleSubject。
 */

public abstract class BAdapter<T> extends BaseAdapter implements AbsListView.RecyclerListener {

    public abstract View createView(ViewGroup parent, int viewType);

    public abstract void bindView(View view, T item, int viewType, int position);

    public void onRendered() {
        // 每次绑定完成后调用，子类可覆盖
    }

    public View currentView;
    public PublishSubject<View> recycleSubject = PublishSubject.create();

    @Override
    public View getView(int pos, View convertView, ViewGroup container) {
        int type = getItemViewType(pos);
        if (convertView == null) {
            convertView = createView(container, type);
        }
        currentView = convertView;

        //noinspection unchecked
        bindView(convertView, (T) getItem(pos), type,pos);

        onRendered();

        return convertView;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // This fires only when the adapter is registered as the list's RecyclerListener, and null
        // views are dropped.
        if (view != null) {
            recycleSubject.onNext(view);
        }
    }

}
