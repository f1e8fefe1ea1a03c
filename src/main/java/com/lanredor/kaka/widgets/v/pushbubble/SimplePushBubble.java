/*
 * Builds a bubble from an activity and a view. When PushBubbleManager calls showBubble, the view
 * is added at the top of the activity's decor view, and hidePush is scheduled on the main looper
 * after duration milliseconds. hidePush cancels that timer, detaches the view if it is still
 * attached and tells the manager, which can then show the next queued bubble. The manager reads
 * showBubble's return value: 0 means nothing was shown, so it moves straight on to the next
 * bubble.
 */
package com.lanredor.kaka.widgets.v.pushbubble;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A push bubble that shows a given view at the top of an activity for its duration.
 */
public class SimplePushBubble extends SequencePushBubbleInfo {

    /** The bubble's view on the activity's window. */
    public BubbleWindow window;

    private final Activity activity;

    private final View view;

    /**
     * Bound to the main looper, so hideTask always runs on the UI thread, where the view is
     * removed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one instance so that removeCallbacks in hidePush matches the runnable that was
     * posted; a new lambda on each call would never match.
     */
    private final Runnable hideTask = this::hidePush;

    SimplePushBubble(Builder builder) {
        this.activity = builder.activity;
        this.view = builder.view;
        this.id = builder.id;
        this.duration = builder.duration;
    }

    /** Shows the bubble; returns how long it stays up, or 0 when the activity cannot show it. */
    @Override
    public int showBubble() {
        // A finishing activity gets no view added; returning 0 makes the manager clear current and
        // poll the next bubble.
        if (activity.isFinishing()) {
            return 0;
        }
        window = new BubbleWindow(activity, view);
        window.show();
        // A duration of Integer.MAX_VALUE posts no timer, so the bubble stays up until hidePush is
        // called directly.
        if (duration < Integer.MAX_VALUE) {
            handler.postDelayed(hideTask, duration);
        }
        // Keeps the result nonzero so the manager counts the bubble as shown; for example,
        // duration 0 returns 1, while the timer posted with delay 0 hides the bubble on the next
        // loop.
        return Math.max(duration, 1);
    }

    public void hidePush() {
        // Cancels a pending timer so that an early manual hide is not followed by a second hide
        // later.
        handler.removeCallbacks(hideTask);
        if (window != null && window.isShowing()) {
            window.hide(window.content);
        }
        // Runs even when nothing was attached; the manager drops the bubble from its queue, and if
        // this bubble is current it shows the next one.
        PushBubbleManager.getInstance().onBubbleHidden(this);
    }

    /** The bubble's view, added on top of the activity's content. */
    public static class BubbleWindow {
        public final View content;

        private final Activity activity;

        BubbleWindow(Activity activity, View content) {
            this.activity = activity;
            this.content = content;
        }

        void show() {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // addView throws for a view that already has a parent, so a view reused from an
            // earlier bubble is detached first.
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            // Added as the decor view's last child with top gravity, so it is drawn over the
            // activity content at the top.
            decor.addView(content, params);
        }

        public boolean isShowing() {
            return content.getParent() != null;
        }

        public void hide(View content) {
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
        }
    }

    public static class Builder {
        public String id;

        /**
         * Default lifetime is 3000 ms when setDuration is never called.
         */
        public int duration = 3000;

        private final Activity activity;

        private final View view;

        public Builder(Activity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        /**
         * The group name is stored as the bubble's id.
         */
        public Builder setBubbleGroup(String group) {
            this.id = group;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public SimplePushBubble build() {
            return new SimplePushBubble(this);
        }
    }
}
