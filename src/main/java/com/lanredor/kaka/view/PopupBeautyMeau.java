/*
 * Shows a popup list of the three beauty levels, anchored to a view. Each call to show rebuilds
 * one row per entry of LEVELS and marks the row at selected in yellow and as selected. Tapping a
 * row reports its index to the listener and then closes the popup. Both constructors run init
 * first, so listLayout exists before show fills it.
 */
package com.lanredor.kaka.view;

import android.app.Dialog;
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
 * Beauty level menu of the cameras: off, natural, strong. The chosen position goes to the
 * listener; the current one is shown selected.
 */
public class PopupBeautyMeau extends BasePopupWindow {
    /**
     * An entry's index in this array is the position the listener receives, so reordering the
     * entries changes the meaning of the reported position.
     */
    public static final String[] LEVELS = {"关闭美颜", "自然", "精致"};

    public LinearLayout listLayout;

    public PopupBeautyMeau(Context context) {
        super(context);
        init(context);
    }

    public PopupBeautyMeau(Dialog dialog) {
        super(dialog);
        init(dialog.getContext());
    }

    private void init(Context context) {
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(0xEE222222);
        setContentView(listLayout);
    }

    /**
     * If selected is outside 0 to 2, for example -1, no row is highlighted and every row is white.
     */
    public void show(View anchor, int selected, AdapterView.OnItemSelectedListener listener) {
        listLayout.removeAllViews();
        for (int i = 0; i < LEVELS.length; i++) {
            final int position = i;
            TextView item = new TextView(listLayout.getContext());
            item.setText(LEVELS[i]);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextColor(i == selected ? Color.YELLOW : Color.WHITE);
            item.setSelected(i == selected);
            int padding = KakaUtils.dpToPx(12);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                // The listener receives a null parent and the tapped row's index as both position
                // and id.
                listener.onItemSelected(null, v, position, position);
                dismiss();
            });
            listLayout.addView(item);
        }
        showPopupWindow(anchor);
    }
}
