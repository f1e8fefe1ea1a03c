/*
 * Click listener that calls onSingleClick only when more than timeInterval ms (1000 by default)
 * have passed since the last accepted click; mLastClickTime starts at 0, so the first click
 * passes.
 */
package com.lanredor.kaka.util;

import android.view.View;

/**
 * 自定义防止快速点击监听
 */

public abstract class CustomClickListener implements View.OnClickListener {
    private long timeInterval = 1000;
    private long mLastClickTime;

    public abstract void onSingleClick();

    public CustomClickListener() {
    }

    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Strict >: with 1000 ms, a click exactly 1000 ms later is dropped.
        if (currentTimeMillis - mLastClickTime > timeInterval) {
            onSingleClick();
            mLastClickTime = currentTimeMillis;
        }
    }
}
