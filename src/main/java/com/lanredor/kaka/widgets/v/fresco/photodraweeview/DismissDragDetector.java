/*
 * Recognises a downward drag-to-dismiss gesture from raw touch events and reports it to an
 * OnDismissDragGesterListener. MOVE events fix a start point, judge once whether the motion is
 * mainly downward, then stream offsets to the listener. UP or CANCEL reports whether to dismiss,
 * then resets the state. onTouchDismissDrag returns true for every event.
 */
package com.lanredor.kaka.widgets.v.fresco.photodraweeview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

import com.lanredor.kaka.util.MetricsUtil;

/**
 * @ClassName: DismissDragDetector
 */
public class DismissDragDetector {
    /**
     * Platform touch slop in pixels; downward travel must exceed it before the direction is
     * judged.
     */
    private final float touchSlop;
    public boolean canDismissDrag = false;//是否可以拖拽推出
    public float downX, downY, releaseX, releaseY;

    /**
     * Cleared by a second pointer going down and restored only by reset, so once another finger
     * joins, the rest of that gesture feeds no drag offsets.
     */
    private boolean canMove = true;//解决多指切换的监听问题

    public OnDismissDragGesterListener onDismissDragGesterListener;
    /**
     * Downward distance, from MetricsUtil.dp(100), that a release must pass to dismiss.
     */
    private final int DISMISS_DISTANCE_LIMIT;
    public DismissDragDetector(OnDismissDragGesterListener onDismissDragGesterListener, Context context) {
        this.onDismissDragGesterListener = onDismissDragGesterListener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        DISMISS_DISTANCE_LIMIT = MetricsUtil.dp(100.0F);
    }

    /**
     * 手势滑动下拉的监听
     * @param event
     * @return 是否拦截
     */
    public boolean onTouchDismissDrag(MotionEvent event){
        switch (MotionEventCompat.getActionMasked(event)) {
            default:
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseX = event.getRawX();
                releaseY = event.getRawY();
                // Distance is measured from the origin captured on the first MOVE; only a drag
                // recognised there can dismiss.
                if (canDismissDrag && (releaseY - downY > DISMISS_DISTANCE_LIMIT || isYVelocityNeedDismiss())) {
                    //超过这个距离则退出
                    onDismissDragGesterListener.onDismissRelease(true);
                }else{
                    // The listener hears about every UP or CANCEL, dismissing or not.
                    onDismissDragGesterListener.onDismissRelease(false);
                }
                // Passing false avoids a second onDismissRelease; clearing the origin lets the
                // next gesture's first MOVE capture a new start.
                reset(false);
                return true;
            case MotionEvent.ACTION_DOWN:
                // 第一根手指按下
                break;
            case MotionEvent.ACTION_MOVE:

                if (canMove) {
                    // 记录起始位置
                    if (downX == 0) {
                        downX = event.getRawX();
                    }
                    if (downY == 0) {
                        downY = event.getRawY();
                    }
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    // Example with slop 24: a move from (100,500) to (110,530) gives dy 30 > 24
                    // and 30 > |10|, so dragging starts. At (140,530), 30 < 40 leaves it false,
                    // and later moves are judged again.
                    if (!canDismissDrag && currentY - downY > touchSlop) {
                        //移动的绝对值只有当大于touchSlop时，才会去判断是否是大于Y轴
                        canDismissDrag =  (currentY - downY > Math.abs(currentX - downX));//Y轴大于X轴变化量时，才进行Y轴的移动操作
                    }

                    // Once set, it stays true until reset, so later offsets are reported even when
                    // dy turns negative.
                    if (canDismissDrag ) {
                        //Y轴连续移动的数据反馈
                        onDismissDragGesterListener.onDismissDrag(currentX - downX, currentY - downY);

                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 非末尾的手指松开不作处理
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                canMove = false;
                break;
        }
        return true;
    }

    /**
     * 重置拖拽状态
     * @param runAni 是否通知回调未退出
     */
    public void reset(boolean runAni) {
        canMove = true;
        downX = downY = 0;
        canDismissDrag = false;
        // With runAni true, reset also reports a non-dismissing release to the listener.
        if (runAni) {
            onDismissDragGesterListener.onDismissRelease(false);
        }

    }

    public boolean isYVelocityNeedDismiss() {

        return false;
    }
}
