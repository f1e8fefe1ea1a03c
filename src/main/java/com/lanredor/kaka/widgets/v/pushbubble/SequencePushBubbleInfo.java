/*
 * Adds a settable Boolean supplier, the show condition, to PushBubbleInfo and leaves showBubble to
 * subclasses, which must return zero or more.
 */
package com.lanredor.kaka.widgets.v.pushbubble;

import androidx.annotation.IntRange;

import rx.functions.Func0;

public abstract class SequencePushBubbleInfo extends PushBubbleInfo {

    public Func0<Boolean> showCondition; // 显示的条件

    public void setShowCondition(Func0<Boolean> showCondition) {
        this.showCondition = showCondition;
    }

    @IntRange(from = 0)
    public abstract int showBubble();
}
