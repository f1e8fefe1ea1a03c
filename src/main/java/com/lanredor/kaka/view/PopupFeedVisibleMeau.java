/*
 * Builds in code a vertical popup list of two text options and reports a tap on one as an item
 * selection to spinnerListener, then closes. The constructor creates listLayout before calling
 * addOption, because each option row is added to it. The returned option views stay public so the
 * caller can style them.
 */
package com.lanredor.kaka.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.KakaUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * Who sees the moment: everyone (position 0) or friends only (position 1). The chosen position
 * goes to spinnerListener; the caller marks the current option selected before showing.
 */
public class PopupFeedVisibleMeau extends BasePopupWindow {
    public LinearLayout listLayout;
    public TextView allOption;
    public TextView friendOption;
    public AdapterView.OnItemSelectedListener spinnerListener;

    public PopupFeedVisibleMeau(Context context) {
        super(context);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(0xEE222222);
        allOption = addOption(context, "全部可见", 0);
        friendOption = addOption(context, "好友可见", 1);
        setContentView(listLayout);
    }

    /**
     * Each row captures its own position in the click lambda, so the call order in the constructor
     * fixes both the row order and the reported positions.
     */
    private TextView addOption(Context context, String text, int position) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setTextColor(Color.WHITE);
        int padding = KakaUtils.dpToPx(12);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            if (spinnerListener != null) {
                // The parent passed is null and the position doubles as the id, so a listener must
                // not read either argument.
                spinnerListener.onItemSelected(null, v, position, position);
            }
            // The popup closes after every tap, even when no listener is set.
            dismiss();
        });
        listLayout.addView(item);
        return item;
    }
}
