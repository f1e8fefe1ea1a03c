/*
 * Page indicator tied to a ViewPager that draws one rounded dot per page and turns the last dot
 * into a labelled pill-shaped button as the pager scrolls onto the last page. setViewPager reads
 * the page count and subscribes to adapter changes and page scrolls. onPageScrolled stores the
 * position and fraction and redraws, and onDraw derives every shape from those two values. Taps go
 * through a GestureDetector and run the Action0 only when the pager rests on the last page.
 */
package com.lanredor.kaka.widgets.v;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanredor.kaka.R;

import app.support.helper.math.Interpolation;
import app.util3.DensityUtils;
import app.web.style.TextStyleHelper;

import rx.functions.Action0;

public class VPageIndicator_Action extends View implements ViewPager.OnPageChangeListener {
	public RectF         	rect;
	public Paint         	fillPaint;
	public TextPaint     	textPaint;
	public Paint.FontMetrics fontMetrics;
	public PagerAdapter      adapter;
	/**
	 * The left page of the current scroll as reported by onPageScrolled; together with
	 * positionOffset, from 0 to 1, it holds the whole scroll state.
	 */
	public int         		currentPage;
	public int         		pageCount;
	public int         		dotGap;
	public int         		dotSize;
	public int					padding;
	public float         	positionOffset;
	public String        	label;
	public DataSetObserver 	dataSetObserver;
	public Action0   action;
	public GestureDetector     gestureDetector;

	public VPageIndicator_Action(Context context) {
		super(context);
		init(context, null, 0);
	}

	public VPageIndicator_Action(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public VPageIndicator_Action(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
		// Attributes are read by index from the VPageIndicator_Action styleable, falling back to
		// the PageIndicatorAction style: 0 is the fill color, 1 the dot size, 2 the gap, 3 the
		// label and 4 the text color.
		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.VPageIndicator_Action, defStyleAttr, R.style.PageIndicatorAction);
		int color = 		attr.getColor(0, Color.WHITE);
		int textColor = 	attr.getColor(4, Color.BLACK);
		int size = 			attr.getDimensionPixelSize(1, 0);
		int gap = 			attr.getDimensionPixelOffset(2, 0);
		String label = 			attr.getString(3);
		attr.recycle();

		rect = new RectF();
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(color);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(textColor);
		textPaint.setFakeBoldText(true);
		textPaint.setTypeface(TextStyleHelper.getTypeface(3));
		fontMetrics = new Paint.FontMetrics();

		this.dotSize = size;
		this.dotGap = gap;
		// Minimum text size: the label is drawn only once a third of the button height exceeds
		// this 4dp.
		this.padding = DensityUtils.dpToPx(4);
		this.label = label;
		this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// only the button shown on the last page runs the action
				if (currentPage == pageCount - 1 && positionOffset == 0) {
					if (action != null) {
						action.call();
					}
				}
				return true;
			}
		});
	}

	@Override
	public void onDraw(Canvas canvas) {
		final int current;
		final float offset;
		// A resting offset of 0 past the first page is drawn as the end of the move from the
		// previous page. For example, currentPage 2 with offset 0 becomes current 1 with offset 1,
		// so the shapes at rest match the last frame of the scroll.
		if (positionOffset == 0 && currentPage > 0) {
			current = currentPage - 1;
			offset = 1;
		} else {
			current = currentPage;
			offset = positionOffset;
		}

		// Row width allows two extra dot widths beyond one per page, plus the gaps between them; 4
		// pages, dotSize 10 and gap 8 give 24 + 60 = 84, centred horizontally.
		final int totalWidth = dotGap * (pageCount - 1) + (pageCount + 2) * dotSize;
		float top = (canvas.getHeight() - dotSize) / 2f;
		float bottom = top + dotSize;
		float left = (canvas.getWidth() - totalWidth) / 2f;

		for (int i = 0; i < pageCount; i++) {
			float tailWidth;
			if (i == current) {
				tailWidth = Interpolation.scaledDifference(1, offset, dotSize * 2, dotSize);
			} else if (i == current + 1) {
				// The next dot widens from dotSize at offset 0 to three times dotSize at offset 1.
				tailWidth = dotSize + offset * dotSize * 2;
			} else {
				tailWidth = dotSize;
			}

			float right = left + tailWidth;
			rect.set(left, top, right, bottom);
			// Until current reaches the second-to-last page, all dots are opaque. From then on,
			// the earlier dots fade out as offset grows and the last one becomes the button; with
			// a single page, its only dot is drawn as the button.
			if (current < pageCount - 2) {
				fillPaint.setAlpha(255);
				canvas.drawRoundRect(rect, dotSize, dotSize, fillPaint);
			} else if (i < pageCount - 1) {
				// draw trailing part if necessary
				fillPaint.setAlpha((int) ((1 - offset) * 255));
				canvas.drawRoundRect(rect, dotSize, dotSize, fillPaint);
			} else {
				fillPaint.setAlpha(255);
				// draw button
				float buttonRight = Interpolation.scaledDifference(canvas.getWidth(), right, offset, right);
				// The button grows linearly from a dot to the full view: at offset 0.5 on a
				// 400px-wide canvas with dotSize 10, its width is 10 + 0.5 * 390 = 205.
				float buttonWidth = dotSize + offset * (canvas.getWidth() - dotSize);
				float buttonHeight = dotSize + offset * (canvas.getHeight() - dotSize);
				top = (canvas.getHeight() - buttonHeight) / 2f;
				rect.set(buttonRight - buttonWidth, top, buttonRight, top + buttonHeight);
				// A corner radius of half the view height gives fully rounded ends once the button
				// fills the height.
				canvas.drawRoundRect(rect, canvas.getHeight() / 2f, canvas.getHeight() / 2f, fillPaint);
				if (buttonHeight / 3 > padding && label != null) {
					textPaint.setTextSize(buttonHeight / 3);
					textPaint.getFontMetrics(fontMetrics);
					// The text is centred on the button's horizontal middle, and the baseline puts
					// the middle of the ascent-to-descent box on the view's vertical centre.
					canvas.drawText(label, buttonRight - buttonWidth * 0.5f, (fontMetrics.descent - fontMetrics.ascent) / 2 + canvas.getHeight() / 2 - fontMetrics.descent, textPaint);
				}
			}

			left = right + dotGap;
		}
	}

	public void setViewPager(ViewPager viewPager) {
		// Detaches the observer from any previously attached adapter before switching, so the old
		// adapter no longer updates pageCount.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataSetObserver);
		}

		adapter = viewPager.getAdapter();

		if (adapter == null) {
			throw new RuntimeException("setViewPager must be called after ViewPager#setAdapter");
		}

		pageCount = adapter.getCount();

		// One observer is created per indicator and reused across pagers; it re-reads the count
		// and schedules a redraw on the next animation frame.
		if (dataSetObserver == null) {
			dataSetObserver = new DataSetObserver() {
				@Override
				public void onChanged() {
					pageCount = adapter.getCount();
					ViewCompat.postInvalidateOnAnimation(VPageIndicator_Action.this);
				}
			};
		}

		adapter.registerDataSetObserver(dataSetObserver);
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only scroll callbacks drive the drawing; page selection and scroll state changes are
		// ignored.
		currentPage = position;
		this.positionOffset = positionOffset;
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// use gesture detection so that a tap on the button runs the action
		gestureDetector.onTouchEvent(event);
		// Always consumes the event, so the detector receives the full down-to-up sequence; a tap
		// anywhere on the view counts, and onSingleTapUp checks the page.
		return true;
	}

	public void setAction(Action0 action) {
		// A null action makes taps do nothing.
		this.action = action;
	}
}
