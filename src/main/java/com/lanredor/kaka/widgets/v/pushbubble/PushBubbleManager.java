package com.lanredor.kaka.widgets.v.pushbubble;

import java.util.ArrayDeque;

/**
 * Shows push bubbles one at a time, in the order they are given: the next one is shown when the
 * one on screen hides.
 */
public class PushBubbleManager {

    private static final PushBubbleManager INSTANCE = new PushBubbleManager();

    private final ArrayDeque<SequencePushBubbleInfo> queue = new ArrayDeque<>();

    private SequencePushBubbleInfo current;

    public static PushBubbleManager getInstance() {
        return INSTANCE;
    }

    public void showSequenceBubble(SequencePushBubbleInfo bubble) {
        queue.add(bubble);
        if (current == null) {
            showNext();
        }
    }

    /** Called by a bubble when it hides; shows the next one waiting. */
    void onBubbleHidden(SequencePushBubbleInfo bubble) {
        // Also drops a bubble that hides before its turn, so it is never shown.
        queue.remove(bubble);
        if (current == bubble) {
            current = null;
            showNext();
        }
    }

    private void showNext() {
        // Skips bubbles whose condition is false and bubbles whose showBubble returns 0, until one
        // is showing or the queue is empty.
        while (current == null && !queue.isEmpty()) {
            SequencePushBubbleInfo next = queue.poll();
            if (next.showCondition != null && !next.showCondition.call()) {
                continue;
            }
            current = next;
            if (next.showBubble() == 0) {
                current = null;
            }
        }
    }
}
