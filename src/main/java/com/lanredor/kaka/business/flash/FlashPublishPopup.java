/*
 * Popup shown after a flash is published, offering an invite action and a plain close button. The
 * constructor stores the share id, the invite mode, the moment and the duration text, then sets
 * the layout. onViewCreated fills the button and message text according to isWechatInvite. The
 * invite button closes the popup and opens the share dialog with the stored values.
 */
package com.lanredor.kaka.business.flash;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.share.ShareFlashFragment;
import com.lanredor.kaka.network.timeline.MomentItem;

import app.util2.Utils;
import app.util3.DebounceClickListener;

import razerdp.basepopup.BasePopupWindow;

public class FlashPublishPopup extends BasePopupWindow {
    public String shareId;
    public boolean isWechatInvite;
    public MomentItem moment;
    /**
     * Display text placed as-is between the fixed phrases of the message.
     */
    public String flashDuration;

    public FlashPublishPopup(Context context, String shareId, boolean invite, MomentItem moment, String duration) {
        super(context);
        this.shareId = shareId;
        this.isWechatInvite = invite;
        this.moment = moment;
        this.flashDuration = duration;
        // The fields assigned above are what onViewCreated reads when it fills the texts.
        setContentView(R.layout.publish_flash_popups);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        // The share button only closes the popup.
        findViewById(R.id.share_button).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                dismiss();
            }
        });

        Button inviteButton = findViewById(R.id.invite_wechat_button);
        inviteButton.setText(isWechatInvite ? "发送邀请到微信" : "提醒朋友加入");

        inviteButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick() {
                // Closes the popup first, then opens the share dialog with the mode, share id and
                // moment.
                dismiss();
                ShareFlashFragment.showShareDialog(isWechatInvite, shareId, moment);
            }
        });

        TextView textView = findViewById(R.id.tv_invite_content);
        // Both messages embed flashDuration; only the second line differs between modes.
        if (isWechatInvite) {
            textView.setText(Utils.newBuilderString("本次快闪").append(flashDuration).append("有效\n发送到微信让朋友们加入吧").toString());
        } else {
            textView.setText(Utils.newBuilderString("本次快闪").append(flashDuration).append("有效\n所有好友将收到通知").toString());
        }
    }
}
