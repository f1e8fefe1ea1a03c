package com.lanredor.kaka.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.kaka.R;
import com.lanredor.kaka.network.common.AppNeedLoginConfigData;

import razerdp.basepopup.BasePopupWindow;

/**
 * "More" menu on one's own moment: share, switch public/friends-only, delete.
 */
public class PopupTimelineMe extends BasePopupWindow {
    public TextView privateShowLabel;
    public ImageView privateShowIcon;

    public PopupTimelineMe(Context context) {
        super(context);
        init();
    }

    public PopupTimelineMe(Dialog dialog) {
        super(dialog);
        init();
    }

    /**
     * Both constructors share this; the content must be set before the show-type label and icon
     * are looked up in it.
     */
    private void init() {
        setContentView(R.layout.popup_timeline_me);
        privateShowLabel = findViewById(R.id.tv_popup_show_type);
        privateShowIcon = findViewById(R.id.iv_popup_show_type);
    }

    /**
     * With discover switched off nobody can see public moments, so the switch is hidden.
     */
    public void applyConfig(AppNeedLoginConfigData data) {
        // btn_show_private holds the public/friends-only switch. It is set VISIBLE again when
        // discover is on, so calling this after a config change restores it.
        View showTypeButton = findViewById(R.id.btn_show_private);
        showTypeButton.setVisibility(data.getDiscoverDisableInfo().getDiscoverDisable() ? View.GONE : View.VISIBLE);
    }
}
