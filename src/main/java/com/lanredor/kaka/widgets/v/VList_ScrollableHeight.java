package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.util.AttributeSet;

import app.util3.DensityUtils;

import core.base.app.util.MeasureUtils;

public class VList_ScrollableHeight extends VList {
	public VList_ScrollableHeight(Context context) {
		super(context);
	}

	public VList_ScrollableHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VList_ScrollableHeight(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getAdapter() != null && getAdapter().getCount() > 0) {
			// Available height is the spec size minus vertical padding. Rows are taken as a fixed
			// 48dp, so e.g. 200dp available fits 4 full rows with 8dp left over.
			int availableHeight = MeasureUtils.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
			int fullItemCountInCurrentScreen = availableHeight / DensityUtils.dpToPx(48);
			if (fullItemCountInCurrentScreen >= getAdapter().getCount()) {
				// no need to know height for scrolling since there is no any item below edge
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				// determine whether the next item near the edge is almost fully visible
				int addingHeight = availableHeight % DensityUtils.dpToPx(48);
				// Only shrink when at least two items lie beyond the full rows and the leftover is
				// 36dp or more. Cutting 30dp then leaves a partial row of at least 6dp, so it
				// reads as cut off.
				if (fullItemCountInCurrentScreen < getAdapter().getCount() - 1 && addingHeight >= DensityUtils.dpToPx(48 - 12)) {
					// the next item near the edge is almost fully visible, so shrink the height to leave it visibly cut off
					availableHeight -= DensityUtils.dpToPx(48 - 18);
				}
				// set height so that the item at the edge hints at scrolling
				super.onMeasure(
						widthMeasureSpec,
						MeasureSpec.makeMeasureSpec(getPaddingTop() + availableHeight + getPaddingBottom(), MeasureSpec.getMode(heightMeasureSpec)));
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
