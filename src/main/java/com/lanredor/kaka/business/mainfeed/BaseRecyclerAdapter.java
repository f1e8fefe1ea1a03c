/*
 * Defines a list adapter that serves both a RecyclerView and a classic AdapterView from one
 * backing list of items. Subclasses supply only the view holder factory and the bind step.
 * RecyclerView callbacks and the ListAdapter getView path both end in the same inflate-and-bind
 * code. Every mutation method notifies RecyclerView observers and the separate DataSetObservable
 * used by AdapterView observers, so both kinds of host stay in sync.
 */
package com.lanredor.kaka.business.mainfeed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> implements ListAdapter {
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Holds observers registered through the ListAdapter interface; RecyclerView's own observers
     * are notified separately by notifyDataSetChanged and notifyItemRemoved.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    public final int layoutResId;

    public final List<T> items;

    public BaseRecyclerAdapter(@LayoutRes int resId) {
        setHasStableIds(false);
        // The adapter owns its list; the second constructor copies the given collection into a new
        // ArrayList, so later changes to the caller's collection do not reach the adapter.
        this.items = new ArrayList<T>();
        layoutResId = resId;
    }

    public BaseRecyclerAdapter(Collection<T> data,
                               @LayoutRes int resId,
                               AdapterView.OnItemClickListener listener) {
        setHasStableIds(false);
        onItemClickListener = listener;
        this.items = new ArrayList<T>(data);
        layoutResId = resId;
    }

    public abstract V createViewHolder(View itemView, AdapterView.OnItemClickListener listener);

    public abstract void bindItem(V holder, @Nullable T item, int position);

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false),
                onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        // Positions past the end of the list bind a null item, which is why bindItem's item is
        // marked Nullable.
        bindItem(holder, position < items.size() ? items.get(position) : null, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * The first parameter is the AdapterView position, despite its name. A recycled view carries
     * its holder in its tag, so only a fresh view is inflated and tagged; for example, a null
     * viewCached at position 3 inflates, tags, then binds items.get(3).
     */
    @Override
    public View getView(int viewType, View viewCached, ViewGroup parent) {

        V viewHolder;
        if (viewCached != null) {
            viewHolder = (V) viewCached.getTag();
        } else {
            viewHolder = onCreateViewHolder(parent, getItemViewType(viewType));
            viewCached = viewHolder.itemView;
            viewCached.setTag(viewHolder);
        }

        onBindViewHolder(viewHolder, viewType);

        notifyItemBound();

        return viewCached;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1, unlike
        // onBindViewHolder.
        return items.get(position);
    }

    public BaseRecyclerAdapter<T, V> appendItems(Collection<T> moreItems) {
        // An empty collection still triggers both notifications.
        items.addAll(moreItems);
        notifyDataSetChanged();
        dataSetObservable.notifyChanged();
        return this;
    }

    public BaseRecyclerAdapter<T, V> replaceItems(Collection<T> collection) {
        items.clear();
        items.addAll(collection);
        notifyDataSetChanged();
        dataSetObservable.notifyChanged();
        return this;
    }

    public T remove(int position) {
        // items.remove throws for an invalid position before any observer is notified.
        T removed = items.remove(position);
        notifyItemRemoved(position);
        dataSetObservable.notifyChanged();
        return removed;
    }

    // Called after a list item has been bound; currently does nothing.
    public final void notifyItemBound() {
    }
}
