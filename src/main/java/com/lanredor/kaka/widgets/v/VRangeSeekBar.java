package com.lanredor.kaka.widgets.v;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.lanredor.kaka.R;

import app.util3.DensityUtils;

/**
 * Widget that lets users select a minimum and maximum value on a given numerical range.
 *
 * @param <T> The Number type of the range values.
 */
@SuppressLint("AppCompatCustomView")
public class VRangeSeekBar<T extends Number> extends ImageView {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //条高度
    public float lineHeight = DensityUtils.dpToPx(3.0F);

    public int thumbResId;
    public int thumbPressedResId;

    public Bitmap thumbImage;
    public Bitmap thumbPressedImage;
    public float thumbWidth;
    public float thumbHalfWidth;
    public float thumbHalfHeight;

    public int rangeColor;

    /**
     * Horizontal inset of half a thumb, so a thumb centered at 0 or 1 stays fully inside the view.
     */
    public float padding;

    /**
     * Thumb positions as fractions of the track, kept in [0,1] with min never above max by the
     * setters.
     */
    public double normalizedMinValue = 0d;
    public double normalizedMaxValue = 1d;

    /**
     * Null when no thumb is held. BOTH means the press landed on both thumbs; the first move past
     * touchSlop turns it into MIN or MAX.
     */
    public Thumb pressedThumb = null;
    public boolean dragging;

    public float lastTouchX;
    //最小触摸事件
    public int touchSlop;

    /**
     * When false the listener hears only on release.
     */
    public boolean notifyWhileDragging = false;
    public OnRangeSeekBarChangeListener<T> onRangeChangeListener;


    public VRangeSeekBar(Context context) throws IllegalArgumentException {
        super(context);
        init(null);
    }

    public VRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Order matters: resource ids must be set before the bitmaps are decoded, and thumb sizes and
     * padding come from the decoded normal thumb.
     */
    public final void init(AttributeSet attrs) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (attrs != null) {

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VRangeSeekBar);

            // Styleable indices: 1 is the thumb, 2 the pressed thumb, 0 the range color; a missing
            // value falls back to the built-in defaults.
            if (typedArray.hasValue(1))
                thumbResId = typedArray.getResourceId(1, R.drawable.seekbar_thumb);
            else thumbResId = R.drawable.seekbar_thumb;

            if (typedArray.hasValue(2))
                thumbPressedResId = typedArray.getResourceId(2, R.drawable.seekbar_thumb_pressed);
            else thumbPressedResId = R.drawable.seekbar_thumb_pressed;

            if (typedArray.hasValue(0))
                rangeColor = typedArray.getColor(0, getResources().getColor(R.color.primary_blue));
            else rangeColor = getRangeColor();

            typedArray.recycle();
        } else {
            thumbResId = R.drawable.seekbar_thumb;
            thumbPressedResId = R.drawable.seekbar_thumb_pressed;
            rangeColor = getRangeColor();
        }

        thumbImage = getThumbImage();
        thumbPressedImage = getThumbPressedImage();
        thumbWidth = thumbImage.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbImage.getHeight();
        padding = thumbHalfWidth;
    }


    /**
     * RangeSeekBar Color
     *
     * Override this method to provide custom colors for this RangeSeekBar
     *
     * @return Range Seek bar color
     */
//表可选取的颜色
    public int getRangeColor() {
        return getResources().getColor(R.color.primary_blue);
    }

    /**
     * Thumb drawable
     *
     * Override this method to provide custom drawables for this RangeSeekBar
     *
     * @return the normal thumb image
     */
    public Bitmap getThumbImage() {
        return BitmapFactory.decodeResource(getResources(), thumbResId);
    }

    /**
     * Thumb pressed drawable
     *
     * Override this method to provide custom drawables for this RangeSeekBar
     *
     * @return the pressed thumb image
     */
    public Bitmap getThumbPressedImage() {
        return BitmapFactory.decodeResource(getResources(), thumbPressedResId);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full track is drawn first between the paddings, centered vertically and lineHeight
        // thick; the selected part is then drawn over it between the thumbs.
        RectF rect = new RectF(padding, (getHeight() - lineHeight) * 0.5f, getWidth() - padding, (getHeight() + lineHeight) * 0.5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);
        rect.left = valueToX(normalizedMinValue);
        rect.right = valueToX(normalizedMaxValue);
        paint.setColor(rangeColor);
        canvas.drawRect(rect, paint);
        // Thumbs are drawn last so they sit on top of the bar.
        drawThumb(valueToX(normalizedMinValue), Thumb.MIN.equals(pressedThumb), canvas);
        drawThumb(valueToX(normalizedMaxValue), Thumb.MAX.equals(pressedThumb), canvas);

    }

    public final float valueToX(double normalized) {
        // Width 500 and padding 20 put 0.5 at 20 + 0.5 * 460 = 250.
        return (float) (padding + normalized * (getWidth() - 2 * padding));
    }

    /**
     * Converts a pixel position on the scale to the corresponding normalized value between 0 and 1
     * @param screenCoord
     *            The pixel position to convert.
     * @return the normalized value between 0 and 1
     */
    public final double xToValue(float screenCoord) {

        float width = getWidth();

        if (width <= 2 * padding) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        else {

            // Inverse of valueToX: in the same view x 250 gives (250 - 20) / 460 = 0.5. Touches
            // past either end pin to 0 or 1.
            double result = (screenCoord - padding) / (width - 2 * padding);
            return Math.min(1d, Math.max(0d, result));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) return false;

        int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                lastTouchX = event.getX(pointerIndex);

                // Check if the x value is inside the bounds of the min (or max) thumb.
                // If we have a pressed thumb, change

                // thumb color/size to indicate that it is pressed.
                boolean min = isTouchingThumb(lastTouchX, normalizedMinValue);
                boolean max = isTouchingThumb(lastTouchX, normalizedMaxValue);
                // Overlapping thumbs both match; which one moves is decided by the first move
                // direction.
                if (min && max) {
                    pressedThumb = Thumb.BOTH;
                }
                else if (min) {
                    pressedThumb = Thumb.MIN;
                }
                else if (max) {
                    pressedThumb = Thumb.MAX;
                }
                else {
                    pressedThumb = null;
                }

                if (pressedThumb == null) {
                    // A press away from both thumbs is left to ImageView's own handling.
                    return super.onTouchEvent(event);
                }

                // Only handle thumb presses.
                setPressed(true);

                // With BOTH, no thumb moves until ACTION_MOVE picks one.
                if (pressedThumb != Thumb.BOTH) {
                    invalidate();
                    dragging = true;
                    trackTouch(event);
                }

                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the gesture mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                final int index = event.getPointerCount() - 1;
                // A new finger becomes the active pointer, and later moves are measured from it.
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (dragging) {
                        trackTouch(event);
                    }
                    else {
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        // Past the slop, moving right picks the max thumb and left the min thumb,
                        // so overlapping thumbs can be split either way.
                        if (Math.abs(x - lastTouchX) > touchSlop) {

                            if (x - lastTouchX > 0) pressedThumb = Thumb.MAX;
                            else pressedThumb = Thumb.MIN;

                            // Start dragging
                            setPressed(true);
                            invalidate();
                            dragging = true;
                            trackTouch(event);

                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }

                    // No notice is sent while the choice is still BOTH.
                    if (notifyWhileDragging && onRangeChangeListener != null && !Thumb.BOTH.equals(pressedThumb)) {
                        onRangeChangeListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), true);
                    }

                }

                break;

            case MotionEvent.ACTION_UP:

                if (dragging) {

                    trackTouch(event);
                    dragging = false;
                    setPressed(false);

                }
                else {

                    // click events (drag events are handled in
                    // ACTION_MOVE)
                    dragging = true;
                    // A press released without passing the slop still moves the pressed thumb to
                    // the release position; with BOTH or null nothing moves.
                    trackTouch(event);
                    dragging = false;

                }

                pressedThumb = null;
                invalidate();

                // Every release notifies with temp false, dragged or not.
                if (onRangeChangeListener != null) {
                    onRangeChangeListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:

                // Cancel ends the drag without applying the last position or notifying.
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:

                // Index of the pointer that went up, taken from the action bits.
                final int pointerIndex2 = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex2);

                if (pointerId == activePointerId) {

                    // This was our active pointer going up. Choose

                    // new active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex2 == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }

                invalidate();
                break;

            default:
                break;
        }

        // Every path that reaches here consumes the event.
        return true;
    }

    public final boolean isTouchingThumb(float touchX, double normalizedThumbValue) {
        // The hit area is the thumb's width around its center; the y position is ignored.
        return Math.abs(touchX - valueToX(normalizedThumbValue)) <= thumbHalfWidth;
    }

    public final void trackTouch(MotionEvent event) {

        final int pointerIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(pointerIndex);

        if (Thumb.MIN.equals(pressedThumb)) {
            setNormalizedMinValue(xToValue(x));
        }
        else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(xToValue(x));
        }

    }

    public final void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {

        Bitmap buttonToDraw = pressed ? thumbPressedImage : thumbImage;

        // Centers the bitmap on x and on the view's vertical middle.
        canvas.drawBitmap(buttonToDraw, screenCoord - thumbHalfWidth, 0.5f * getHeight() - thumbHalfHeight, paint);

    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Takes the offered width, or 200 px when the width is unspecified.
        final int totalBarLength = View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED
                ? View.MeasureSpec.getSize(widthMeasureSpec) : 200;

        // Maximum height of this element is the height of our
        // drawable.
        final int totalHeight = thumbImage.getHeight();

        // Height is the thumb bitmap height, capped by any height the parent gives.
        final int height = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED
                ? Math.min(totalHeight, View.MeasureSpec.getSize(heightMeasureSpec)) : totalHeight;

        // Set the dimensions
        setMeasuredDimension(totalBarLength, height);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        // Expects the Bundle made by onSaveInstanceState; the keys must match.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
    }

    /**
     * Bundles the RangeSeekBar state.
     *
     * @return a Parcelable containing the RangeSeekBar state.
     *
     * @see android.view.View#onSaveInstanceState()
     */
    @Override
    public Parcelable onSaveInstanceState() {

        // Keys "SUPER", "MIN" and "MAX" are read back in onRestoreInstanceState.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);

        return bundle;

    }

    /**
     * Always throws a NullPointerException.
     */
    public T getSelectedMinValue() {
        throw new NullPointerException();
    }

    /**
     * Resets the selected minimum to the start of the range; the given value is not used.
     * @param value
     *            Ignored.
     */
    public void setSelectedMinValue(T value) {
        setNormalizedMinValue(0);
    }

    /**
     * Always throws a NullPointerException.
     */
    public T getSelectedMaxValue() {
        throw new NullPointerException();
    }

    /**
     * Resets the selected maximum to the end of the range; the given value is not used.
     * @param value
     *            Ignored.
     */
    public void setSelectedMaxValue(T value) {
        setNormalizedMaxValue(1);
    }

    /**
     * Sets the currently selected minimum value. The widgets UI will be updated accordingly.
     * @param value
     *            The value to set as the currently selected minimum. Will be clamped to between 0
     *            and 1.
     */
    public void setNormalizedMinValue(double value) {

        // Clamped to [0, current max], so the min thumb stops at the max thumb: with max 0.6, 0.8
        // becomes 0.6.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, this.normalizedMaxValue)));

        // Runs only after setMinSpace has been called.
        if (hasMinSpace) {
            int max = getSelectedMaxValue().intValue();
            int min = getSelectedMinValue().intValue();
            if (max - min < minSpace.intValue()) {
                getSelectedMaxValue().doubleValue();
                minSpace.doubleValue();
                throw new NullPointerException();
            }
        }

        invalidate();
    }

    /**
     * Sets the currently selected maximum value. The widgets UI will be updated accordingly.
     * @param value
     *            The value to set as the currently selected maximum. Will be clamped to between 0
     *            and 1.
     */
    public void setNormalizedMaxValue(double value) {

        // Clamped to [current min, 1]: with min 0.3, 0.1 becomes 0.3.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, this.normalizedMinValue)));

        if (hasMinSpace) {
            int max = getSelectedMaxValue().intValue();
            int min = getSelectedMinValue().intValue();
            if (max - min < minSpace.intValue()) {
                getSelectedMinValue().doubleValue();
                minSpace.doubleValue();
                throw new NullPointerException();
            }
        }

        invalidate();
    }

    /**
     * Set listener which will be called when the currently selected range has changed.
     * @param listener The listener to set.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.onRangeChangeListener = listener;
    }

    /**
     *
     * @param notifyWhileDragging True if you want to receive notice when the thumb's
     *  are being dragged.  False if you want to receive notice only after the thumbs have been released.
     */
    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    /**
     * @return always null.
     */
    public T getAbsoluteMinValue() {
        return null;
    }

    /**
     * @return always null.
     */
    public T getAbsoluteMaxValue() {
        return null;
    }


    /**
     * A callback for RangeSeekBar movement
     * @param <T>
     */
    public interface OnRangeSeekBarChangeListener<T> {

        /**
         * Called when the selected range changes.
         * @param bar the seek bar
         * @param minValue the selected minimum
         * @param maxValue the selected maximum
         * @param temp true while a thumb is still being dragged, false on release
         */
        void onRangeSeekBarValuesChanged(VRangeSeekBar<?> bar, T minValue, T maxValue, boolean temp);

    }

    public enum Thumb {
        MIN, MAX, BOTH
    }

    public void setLineHeight(float dp) {
        // Takes dp and stores pixels; used from the next draw.
        lineHeight = DensityUtils.dpToPx(dp);
    }

    /**
     * Color of the unselected part of the track.
     */
    public int trackColor = Color.LTGRAY;

    /**
     * Replaced on each ACTION_DOWN by the pointer that started the gesture.
     */
    public int activePointerId = 255;

    public boolean hasMinSpace = false;
    public T minSpace;
    public void setMinSpace(T minSpace) {
        this.minSpace = minSpace;
        // Turns on the spacing check in both normalized setters.
        hasMinSpace = true;
    }

}
