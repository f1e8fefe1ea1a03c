/*
 * Serves list adapter data from getItems(): the count and each item come from that list, and each
 * item's id is its position.
 */
package com.lanredor.kaka.widgets.v;

import java.util.List;

public abstract class AAdapter<T> extends BAdapter<T> {

    public abstract List<T> getItems();

    @Override
    public int getCount() {
        return getItems().size();
    }

    @Override
    public T getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
