package com.lanredor.kaka.business.mainfeed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager of the timeline lists.
 */
public class KLinearLayoutManager extends LinearLayoutManager {
    /**
     * Adds nothing to LinearLayoutManager, so the default vertical orientation applies.
     */
    public KLinearLayoutManager(Context context) {
        super(context);
    }
}
