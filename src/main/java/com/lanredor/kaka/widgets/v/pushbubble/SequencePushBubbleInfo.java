package com.lanredor.kaka.widgets.v.pushbubble;

import androidx.annotation.IntRange;

import callback.Condition;

public abstract class SequencePushBubbleInfo extends PushBubbleInfo {

    /**
     * Public and unset by default, so callers may see null before setShowCondition runs.
     */
    public Condition<Boolean> showCondition; // 显示的条件

    public void setShowCondition(Condition<Boolean> showCondition) {
        this.showCondition = showCondition;
    }

    /**
     * Implementations must return zero or more.
     */
    @IntRange(from = 0)
    public abstract int showBubble();
}
