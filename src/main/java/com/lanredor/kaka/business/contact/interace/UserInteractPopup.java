/*
 * Long-press popup for an interaction row: a BasePopupWindow showing layout_popup_user_interact,
 * which holds the report and delete entries.
 */
package com.lanredor.kaka.business.contact.interace;

import android.content.Context;
import android.view.View;

import com.lanredor.kaka.R;

import razerdp.basepopup.BasePopupWindow;

public class UserInteractPopup extends BasePopupWindow {
    public UserInteractPopup(Context context) {
        super(context);
        setContentView(R.layout.layout_popup_user_interact);
    }


    /**
     * Wires the report and delete views; this works only because the constructor has already set
     * the content view.
     */
    public void setOnClickListener(View.OnClickListener report, View.OnClickListener delete) {
        View tvReport = findViewById(R.id.tv_moji_report);
        View tvDelete = findViewById(R.id.tv_moji_delete);
        tvReport.setOnClickListener(report);
        tvDelete.setOnClickListener(delete);
    }
}
