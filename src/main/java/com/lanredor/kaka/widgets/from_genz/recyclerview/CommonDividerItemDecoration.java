/*
 * Adds a dividerSize gap after each RecyclerView item: below it for VERTICAL orientation and to
 * its right otherwise. onDraw then fills a strip of that height just under every attached child,
 * across the parent's full width. The paint's color comes from a color resource.
 */
package com.lanredor.kaka.widgets.from_genz.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.util.RR;

public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private int orientation;
    private int dividerSize;

    public CommonDividerItemDecoration(int orientation, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(RR.getColor(com.lanredor.kaka.R.color.transparent));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than VERTICAL takes the horizontal branch.
        if (orientation == RecyclerView.VERTICAL) {
            // 垂直方向
            outRect.set(0, 0, 0, dividerSize);
        } else {
            // 水平方向
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        c.save();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = parent.getChildAt(i);
            int width = parent.getWidth();
            // Example: a child ending at 120 px with dividerSize 8 gets a strip from 120 to 128,
            // which is the gap getItemOffsets reserved.
            int top = v.getBottom();
            int bottom = top + dividerSize;
            c.drawRect(0, top, width, bottom, paint);
        }
        c.restore();
    }
}
