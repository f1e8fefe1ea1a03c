package com.lanredor.kaka.view;

import android.content.Context;

import com.lanredor.kaka.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * "More" menu on one's own flash moment: share, delete.
 */
public class PopupQuickTimelineMe extends BasePopupWindow {
    /**
     * The content comes wholly from popup_quick_timeline_me; no click listeners are set here.
     */
    public PopupQuickTimelineMe(Context context) {
        super(context);
        setContentView(R.layout.popup_quick_timeline_me);
    }
}
