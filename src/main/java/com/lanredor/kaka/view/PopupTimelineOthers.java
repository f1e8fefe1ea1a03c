/*
 * Inflates the same menu layout as content whether it is built from a Context or a Dialog; no
 * click listeners are set here.
 */
package com.lanredor.kaka.view;

import android.app.Dialog;
import android.content.Context;

import com.lanredor.kaka.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * "More" menu on someone else's moment: block, report.
 */
public class PopupTimelineOthers extends BasePopupWindow {
    public PopupTimelineOthers(Context context) {
        super(context);
        setContentView(R.layout.popup_timeline_others);
    }

    public PopupTimelineOthers(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.popup_timeline_others);
    }
}
