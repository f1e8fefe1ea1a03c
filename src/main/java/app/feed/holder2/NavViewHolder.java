/*
 * Holds a cell with previous and next controls. Each click handler passes the holder's current
 * adapter position to the matching callback.
 */
package app.feed.holder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageContainerBinding;
import app.util3.Callback;

public class NavViewHolder extends RecyclerView.ViewHolder {
    public final ImageContainerBinding binding;
    public final Callback<Integer> nextCallback;
    public final Callback<Integer> prevCallback;

    /**
     * The next callback is the second argument and the previous callback the third.
     */
    public NavViewHolder(ImageContainerBinding bind, Callback<Integer> next, Callback<Integer> prev) {
        super(bind.getRoot());
        binding = bind;
        prevCallback = prev;
        nextCallback = next;
    }

    public void onPrevClick(View v) {
        prevCallback.onCall(getAdapterPosition());
    }

    public void onNextClick(View v) {
        nextCallback.onCall(getAdapterPosition());
    }
}
