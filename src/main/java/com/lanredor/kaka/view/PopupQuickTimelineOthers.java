package com.lanredor.kaka.view;

import android.content.Context;

import com.lanredor.kaka.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * "More" menu on someone else's flash moment: report.
 */
public class PopupQuickTimelineOthers extends BasePopupWindow {
    /**
     * The content comes wholly from popup_quick_timeline_others; no click listeners are set here.
     */
    public PopupQuickTimelineOthers(Context context) {
        super(context);
        setContentView(R.layout.popup_quick_timeline_others);
    }
}
