/*
 * Shows effect models as a four-column RecyclerView grid whose clicks rebuild the selection from
 * the items list. Each constructor sets up the same grid, registers the same click binder on the
 * adapter, and then attaches that adapter. On a click, the handler rebuilds one EffectItem per
 * entry in items, marking only the clicked position. It hands the new list and the adapter to
 * g_2.m and then reports the position to selectListener. The items list and the adapter are the
 * state that the click handler and the rest of the class share.
 */
package com.lanredor.kaka.business.camera.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.list.ClickableEffectBinder;
import app.effect.list.EffectItem;
import app.effect.list.EffectModel;

import kotlin.collections.CollectionsKt;
import f.m.a.a.a.e_2;
import f.m.a.a.a.f_2;
import f.m.a.a.a.g_2;
import f.m.a.a.a.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 四列网格展示效果列表，点击某项时将其设为选中并通知 selectListener
 */
public final class ChatEffectPanel extends RecyclerView {

    /**
     * Created with the instance, so it exists before any constructor body registers the binder on
     * it.
     */
    public final i_2 adapter = new i_2();

    /**
     * The click handler matches each index in this list against the clicked adapter position, so
     * the list must hold the models in the order the grid shows them.
     */
    public final List<EffectModel> items = new ArrayList<>();

    /**
     * When null, clicks still rebuild the selection but notify no one.
     */
    public Function1<? super Integer, Unit> selectListener;

    public ChatEffectPanel(Context context) {
        super(context);

        // With four columns, positions 0 to 3 fill the first row, 4 to 7 the second, and so on.
        setLayoutManager(new GridLayoutManager(getContext(), 4));

        adapter.setHasStableIds(false);
        adapter.l(new ClickableEffectBinder<f_2>(f_2.class) {
            @Override
            public List<View> a(f_2 viewHolder) {
                View itemView = viewHolder.itemView;
                return CollectionsKt.listOf(itemView);
            }

            @Override
            public void b(View view, f_2 viewHolder, int position, e_2<?> rawModel) {
                // A model that is not an EffectItem is ignored, with no rebuild and no listener
                // call.
                if (rawModel instanceof EffectItem) {
                    List<EffectModel> mItems = ChatEffectPanel.this.items;
                    // The capacity is items.size(), since collectionSizeOrDefault returns a
                    // collection's size and uses 10 only for non-collections.
                    ArrayList<EffectItem> newItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mItems, 10));
                    int index = 0;
                    Iterator<EffectModel> iterator = mItems.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        // index goes negative only after int overflow past Integer.MAX_VALUE
                        // elements; throwIndexOverflow throws, so the throw null after it is never
                        // reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // At most one item is marked: with three models and position 1, the flags
                        // are false, true, false. A position beyond the list marks none, yet the
                        // listener still receives that position.
                        newItems.add(new EffectItem((EffectModel) item, index == position));
                        index = nextIndex;
                    }
                    // The rebuilt list goes to g_2.m together with the adapter before the listener
                    // fires, so the listener runs after the new selection has been handed over.
                    g_2.m(ChatEffectPanel.this.adapter, newItems, false, 2, null);
                    Function1<Integer, Unit> listener = ChatEffectPanel.this.getSelectListener();
                    if (listener != null) {
                        listener.invoke(position);
                    }
                }
            }
        });
        // Set after the binder is registered, so the first bind already has the click handling.
        setAdapter(adapter);
        new LinkedHashMap<>();
    }

    public ChatEffectPanel(Context context, AttributeSet attrs) {
        // Same setup as the single-argument constructor, so any change to the grid or the click
        // handling must be repeated in all three constructors.
        super(context, attrs);

        setLayoutManager(new GridLayoutManager(getContext(), 4));

        adapter.setHasStableIds(false);
        adapter.l(new ClickableEffectBinder<f_2>(f_2.class) {
            @Override
            public List<View> a(f_2 viewHolder) {
                View itemView = viewHolder.itemView;
                return CollectionsKt.listOf(itemView);
            }

            @Override
            public void b(View view, f_2 viewHolder, int position, e_2<?> rawModel) {
                if (rawModel instanceof EffectItem) {
                    List<EffectModel> mItems = ChatEffectPanel.this.items;
                    ArrayList<EffectItem> newItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mItems, 10));
                    int index = 0;
                    Iterator<EffectModel> iterator = mItems.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        newItems.add(new EffectItem((EffectModel) item, index == position));
                        index = nextIndex;
                    }
                    g_2.m(ChatEffectPanel.this.adapter, newItems, false, 2, null);
                    Function1<Integer, Unit> listener = ChatEffectPanel.this.getSelectListener();
                    if (listener != null) {
                        listener.invoke(position);
                    }
                }
            }
        });
        setAdapter(adapter);
        new LinkedHashMap<>();
    }

    public ChatEffectPanel(Context context, AttributeSet attrs, int defStyle) {
        // Third copy of the same setup, which must be kept identical to the other two.
        super(context, attrs, defStyle);

        setLayoutManager(new GridLayoutManager(getContext(), 4));

        adapter.setHasStableIds(false);
        adapter.l(new ClickableEffectBinder<f_2>(f_2.class) {
            @Override
            public List<View> a(f_2 viewHolder) {
                View itemView = viewHolder.itemView;
                return CollectionsKt.listOf(itemView);
            }

            @Override
            public void b(View view, f_2 viewHolder, int position, e_2<?> rawModel) {
                if (rawModel instanceof EffectItem) {
                    List<EffectModel> mItems = ChatEffectPanel.this.items;
                    ArrayList<EffectItem> newItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mItems, 10));
                    int index = 0;
                    Iterator<EffectModel> iterator = mItems.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        newItems.add(new EffectItem((EffectModel) item, index == position));
                        index = nextIndex;
                    }
                    g_2.m(ChatEffectPanel.this.adapter, newItems, false, 2, null);
                    Function1<Integer, Unit> listener = ChatEffectPanel.this.getSelectListener();
                    if (listener != null) {
                        listener.invoke(position);
                    }
                }
            }
        });
        setAdapter(adapter);
        new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    public final Function1<Integer, Unit> getSelectListener() {
        // The unchecked cast holds at runtime, because a Function1 of ? super Integer accepts the
        // Integer position that callers pass.
        return (Function1<Integer, Unit>) selectListener;
    }

    /**
     * Passing null stops the notifications.
     */
    public final void setSelectListener(Function1<? super Integer, Unit> selectListener) {
        this.selectListener = selectListener;
    }
}
