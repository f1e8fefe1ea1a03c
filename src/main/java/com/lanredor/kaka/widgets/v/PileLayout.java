/*
 * Measures and places children left to right, each visible one shifted from the one before by two
 * thirds of its width. It then reverses the drawing order so that earlier children cover later
 * ones. onMeasure and onLayout use the same two-thirds step, so the measured width matches where
 * the last child ends.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children in one row, each overlapping the one before it by a third of its width, as a
 * pile of avatars. The first child is drawn on top.
 */
public class PileLayout extends ViewGroup {
    public PileLayout(Context context) {
        super(context);
        // Without this flag getChildDrawingOrder is never consulted, so each constructor sets it.
        setChildrenDrawingOrderEnabled(true);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Three 48 px children give 48 + 32 + 32 = 112. The step uses integer division, so a
            // 50 px child adds 33.
            width += i == 0 ? child.getMeasuredWidth() : child.getMeasuredWidth() * 2 / 3;
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps an EXACTLY size as given and caps the width at an AT_MOST limit.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // Every child is top-aligned at the top padding. Children shorter than the tallest
            // leave space below them.
            child.layout(left, getPaddingTop(), left + w, getPaddingTop() + child.getMeasuredHeight());
            left += w * 2 / 3;
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Drawing position 0 maps to the last child, so index 0 is drawn last and sits on top.
        return childCount - 1 - drawingPosition;
    }
}
