/*
 * Shows a horizontal list of quick-set items, drops the expired ones, and runs a one-second
 * countdown on those left. replaceItems filters the items and hands the survivors to the base
 * adapter. It then starts an interval subscription that lasts as long as the longest remaining
 * time. Each tick runs decrementCountdown, which posts a payload change. Because of that payload,
 * onBindViewHolder calls the lighter bindCountdown instead of a full bind. refreshSubscription
 * holds the single running timer and is replaced on each call.
 */
package com.lanredor.kaka.business.interact;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.mainfeed.BaseRecyclerAdapter;
import com.lanredor.kaka.network.quick_moment.QuickSetItem;

import app.feed.holder2.IgnoreErrorAction;
import app.feed.holder2.QuickSetViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.rx.RxSchedulers;

import rx.Observable;
import rx.Subscription;

public class QuickAdapter extends BaseRecyclerAdapter {

    public Subscription refreshSubscription;

    public QuickAdapter(AdapterView.OnItemClickListener itemClickListener) {
        super(new ArrayList<>(),
                R.layout.layout_quickset_item_view,
                itemClickListener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        QuickSetItem quickSetItem = (QuickSetItem) item;
        bindQuickItem((QuickSetViewHolder) holder, quickSetItem);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, AdapterView.OnItemClickListener itemClickListener) {
        return new QuickSetViewHolder(view, itemClickListener);
    }

    @Override
    public BaseRecyclerAdapter replaceItems(Collection items) {
        // Expired items are removed from the caller's collection and are not added to
        // realItems.
        List realItems = new ArrayList<QuickSetItem>(items.size());
        // 去掉已过期的快闪
        QuickSetItem quickSetItem;
        Iterator iterator = items.iterator();
        long nowSeconds = System.currentTimeMillis() / 1000;
        // Stays -1 when every item is expired or the collection is empty, so no timer starts. A
        // surviving item with 0 seconds left gives 0, which also starts none. Example: items with
        // 30 and 90 seconds left give 90.
        int maxExpireTime = -1;
        while (iterator.hasNext()) {
            quickSetItem = (QuickSetItem) iterator.next();

            // 检出过期的
            if (quickSetItem.getExpirationTime() < nowSeconds) {
                iterator.remove();
                continue;
            }
            // 检出最长剩余时间
            if (quickSetItem.getLeftTimeSecond() > maxExpireTime) {
                maxExpireTime = quickSetItem.getLeftTimeSecond();
            }
            realItems.add(quickSetItem);
        }
        super.replaceItems(realItems);

        if (maxExpireTime > 0) {
            // 清除旧的计数器
            if (refreshSubscription != null) {
                // Without this, a second timer would also decrement every item and the countdown
                // would run twice as fast.
                refreshSubscription.unsubscribe();
            }

            // 更新条目倒计时
            refreshSubscription = Observable
                    .interval(1, 1, TimeUnit.SECONDS)
                    .take(maxExpireTime)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::decrementCountdown, IgnoreErrorAction.instance);
        }
        return this;
    }

    public void decrementCountdown(Long value) {
        for (QuickSetItem item : (List<QuickSetItem>) items) {
            // Keeps the count from going below zero while the timer runs on for items with less
            // time left than the longest.
            if (item.getLeftTimeSecond() == 0) {
                continue;
            }
            item.setLeftTimeSecond(item.getLeftTimeSecond() - 1);
        }
        // The tick value is passed as the payload, so the change is non-empty and only the
        // countdown part of each row is rebound.
        notifyItemRangeChanged(0, getItemCount(), value);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List payloads) {
        QuickSetViewHolder viewHolder = (QuickSetViewHolder) holder;
        // An empty payload list means a full rebind, for example on first display or after a
        // structural change.
        if (payloads == null || payloads.size() <= 0) {
            viewHolder.bind((QuickSetItem) items.get(position));
        } else {
            viewHolder.bindCountdown((QuickSetItem) items.get(position));
        }
    }

    public void bindQuickItem(QuickSetViewHolder holder, QuickSetItem item) {
        holder.bind(item);
    }
}
