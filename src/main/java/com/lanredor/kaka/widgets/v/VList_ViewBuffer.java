/*
 * Replaces the list's top and bottom overscroll glows, below SDK 29, with edge effects that draw
 * shifted by the list padding. On the first measure that yields a height above one pixel, it
 * reaches AbsListView's private glow fields through reflection and stores a TranslatedEdgeEffect
 * in each. The Field objects are cached statically, so later instances skip the lookup. The
 * replacement effects keep repainting the list for a second after release.
 */
package com.lanredor.kaka.widgets.v;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.EdgeEffect;

import app.util3.DensityUtils;
import app.util3.ErrorHandler;

import java.lang.reflect.Field;

public class VList_ViewBuffer extends VList {
	public VList_ViewBuffer(Context context) {
		super(context);
	}

	public VList_ViewBuffer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VList_ViewBuffer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Set on the first real measure, so the glows are replaced once per instance; later size or
	 * padding changes keep the first effects and their bounds.
	 */
	public boolean  			measuredOnce = false;
	public static Field 		edgeGlowTopField;
	public static Field 		edgeGlowBottomField;
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// From SDK 29 on, measuring ends here and the default glows stay in place.
		if(Build.VERSION.SDK_INT>=29)
			return;

		if (getMeasuredHeight() > 1 && !measuredOnce) {
			measuredOnce = true;
			try {
				if (edgeGlowTopField == null) {
					edgeGlowTopField = AbsListView.class.getDeclaredField("mEdgeGlowTop");
					edgeGlowTopField.setAccessible(true);
				}
				int height = DensityUtils.dpToPx(100);
				// The top glow spans 100dp down from the top padding: if dpToPx(100) gives 300 and
				// paddingTop is 16, the rect runs from 0,16 to width,316.
				Rect bounds = new Rect(0, getPaddingTop(), getMeasuredWidth(), getPaddingTop() + height);
				edgeGlowTopField.set(this, new TranslatedEdgeEffect(getContext(), getPaddingTop(), bounds));

				if (edgeGlowBottomField == null) {
					edgeGlowBottomField = AbsListView.class.getDeclaredField("mEdgeGlowBottom");
					edgeGlowBottomField.setAccessible(true);
				}
				Rect boundsBot = new Rect(0, getMeasuredHeight() - getPaddingBottom() - height, getMeasuredWidth(), getMeasuredHeight() - getPaddingBottom());
				// A negative offset makes draw shift the canvas down by the bottom padding instead
				// of up.
				edgeGlowBottomField.set(this, new TranslatedEdgeEffect(getContext(), -getPaddingBottom(), boundsBot));
			} catch (NoSuchFieldException e) {
								// The error is swallowed, so the list carries on; a glow whose
								// field was not yet set keeps its default effect.
								ErrorHandler.swallowError(e);
			} catch (IllegalAccessException e) {
								ErrorHandler.swallowError(e);
			}
		}
	}

	public final class TranslatedEdgeEffect extends EdgeEffect {
		public final int offset;
		public final Rect bounds;

		public TranslatedEdgeEffect(Context context, int offset, Rect bounds) {
			super(context);
			this.offset = offset;
			this.bounds = bounds;
		}

		@Override
		public boolean draw(Canvas canvas) {
			// Shifts by -offset only while the base effect draws, then undoes the shift so later
			// drawing on the same canvas is unmoved.
			canvas.translate(0, -offset);
			boolean r = super.draw(canvas);
			canvas.translate(0, offset);
			return r;
		}

		@Override
		public void onRelease() {
			// Runs for 1000ms and calls the enclosing list's invalidate on each frame, so the
			// glow's release fade keeps being redrawn.
			ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
			animator.addUpdateListener(animation -> invalidate());
			animator.setDuration(1000);
			animator.start();
			super.onRelease();
		}
	}
}
