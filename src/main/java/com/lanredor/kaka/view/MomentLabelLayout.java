package com.lanredor.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The label row under a moment: the on-time label or how late it was posted, the no-beauty label
 * and the user-type label. The cell shows and hides each one.
 */
public class MomentLabelLayout extends LinearLayout {
    /**
     * Created hidden by addLabel; the cell decides which ones show.
     */
    public final TextView onTimeLabel;
    public final TextView lateTimeText;
    public final TextView noBeautyLabel;
    public final TextView userTypeLabel;

    public MomentLabelLayout(Context context) {
        this(context, null);
    }

    public MomentLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Labels are added in this order, so the row reads left to right as on-time, late time,
     * no-beauty, user type.
     */
    public MomentLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        onTimeLabel = addLabel("准时");
        lateTimeText = addLabel("");
        noBeautyLabel = addLabel("无美颜");
        userTypeLabel = addLabel("官方");
    }

    private TextView addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // 4dp truncated to whole pixels; at density 2.75 that gives 11 px.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        label.setPadding(padding, 0, padding, 0);
        // GONE, not INVISIBLE, so a hidden label leaves no gap in the row.
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return label;
    }
}
