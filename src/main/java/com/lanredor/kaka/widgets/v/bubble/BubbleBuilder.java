package com.lanredor.kaka.widgets.v.bubble;

import android.content.Context;

/**
 * What a tip bubble shows and how: its text and colours, its size, how long it stays, and where
 * it sits against its anchor. BubbleHost shows it.
 */
public class BubbleBuilder {
    /**
     * Fixed at construction; everything else is a public field set afterwards.
     */
    public final Context context;
    public CharSequence text;
    /**
     * Opaque white by default; padding, arrowOffset and duration start at 0.
     */
    public int textColor = 0xFFFFFFFF;
    public float textSize = 14f;
    /** Space between the text and the bubble's edge, in pixels. */
    public int padding;
    /** How far the bubble sits from the anchor's edge, in pixels. */
    public int arrowOffset;
    /** Margin the bubble keeps from the screen's sides, in pixels. */
    public int style;
    /** Background colours; the first is used. */
    public int[] backgroundColors;
    /** Placement flags; kept for the caller. */
    public int flags;
    /** How long the bubble stays, in ms; 0 keeps it until tapped. */
    public long duration;

    public BubbleBuilder(Context context) {
        this.context = context;
    }
}
