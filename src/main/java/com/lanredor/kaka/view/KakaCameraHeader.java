/*
 * A pull-down refresh header that, when a drag crosses a percent threshold, moves the layout into
 * ReleaseToTwoLevel; once released in that state it starts the two-level mode and opens the camera
 * activity with no transition. Every move percent is also sent to the MoveListener, which must be
 * set before the first move, since onMoving calls it without a null check. The kernel saved in
 * onInitialized is what the two-level steps use.
 */
package com.lanredor.kaka.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanredor.kaka.business.camera.KakaCameraAct;
import com.welnotec.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.util3.ActivityUtils;
import app.feed.timeline.cell.TimelineType;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class KakaCameraHeader extends SimpleComponent implements RefreshHeader {

    public View headerView;
    public RefreshKernel refreshKernel;
    public MoveListener moveListener;

    /**
     * Percent from the last dragging frame, compared against the new percent to detect an upward
     * crossing.
     */
    public float lastPercent = 0f;
    /**
     * At 1.0 the drag offset equals the header height.
     */
    public float twoLevelThreshold = 1.0f;
    public float maxPercent = 1.4f;

    public KakaCameraHeader(Context context) {
        this(context, null);
    }

    public KakaCameraHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KakaCameraHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, com.lanredor.kaka.R.layout.kaka_camera_header, this);
        headerView = findViewById(R.id.header);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        RefreshKernel refreshKernel = this.refreshKernel;
        // Called for every move, including non-dragging ones.
        moveListener.onMove(percent);
        if (isDragging && refreshKernel != null) {
            // Only an upward crossing sets the state: 0.95 then 1.02 triggers it once, staying
            // above does not repeat it, and dropping below and crossing again triggers it again.
            if (lastPercent < twoLevelThreshold && percent >= twoLevelThreshold) {
                ((SmartRefreshLayout.RefreshKernelImpl) refreshKernel).setState(RefreshState.ReleaseToTwoLevel);
            }
        }
        // Only drag frames are stored, so moves while not dragging do not affect the next crossing
        // check.
        if (isDragging) {
            lastPercent = percent;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        super.onInitialized(kernel, height, maxDragHeight);
        // The kernel is available only after this call; before it, the two-level steps in onMoving and onStateChanged
        // are skipped.
        this.refreshKernel = kernel;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Requires the kernel, so this does nothing before onInitialized.
        if (newState == RefreshState.TwoLevelReleased && refreshKernel != null) {
            ((SmartRefreshLayout.RefreshKernelImpl) refreshKernel).startTwoLevel(true);
            // When the context has no activity, the two-level mode still starts but no camera
            // screen opens.
            Activity context = ActivityUtils.getActivity(getContext());
            if (context != null) {
                Intent intent = new Intent(context, KakaCameraAct.class);
                String sourceTypeKey = KakaCameraAct.sourceTypeKey;
                intent.putExtra("source_type", TimelineType.friend_timeline_pull);
                context.startActivity(intent);
                // Zero for both animations removes the transition.
                context.overridePendingTransition(0, 0);
            }
        }
    }

    public interface MoveListener {
        void onMove(float percent);
    }

    public void setMoveListener(MoveListener l) {
        moveListener = l;
    }
}
