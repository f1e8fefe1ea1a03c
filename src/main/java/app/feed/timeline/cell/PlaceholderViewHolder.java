/*
 * RecyclerView holder that wraps a given view without binding any data to it.
 */
package app.feed.timeline.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

    public PlaceholderViewHolder(@NonNull View v) {
        super(v);
    }
}
