// Stand-in for SectionedRecyclerViewAdapter (luizgrp), not on a registry: a holder for a row with nothing to bind.
package io.github.luizgrp.sectionedrecyclerviewadapter.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
