/*
 * Inflates the camera control layout into this RelativeLayout and wires its buttons. Shutter,
 * confirm and retake clicks go to the callback, which is cast to CameraPage, so the callback must
 * be a CameraPage. Shutter and retake also record GrowingIO events. The sticker shortcut panel,
 * the sticker list and the toggle button swap visibility between each other. Selected positions 0
 * to 2 count as no sticker.
 */
package com.lanredor.kaka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.lanredor.kaka.R;

import app.util3.ActivityUtils;
import f.b.a.camera.CameraControlListener;
import app.camera.ui.CameraPage;
import app.effect.list.EffectModel;
import app.effect.list.EffectRegistry;
import app.effect.list.EffectType;

import java.util.List;

public class CameraControlView extends RelativeLayout {


    public RelativeLayout photoPanel;

    public Button takePhotoButton;                         //  拍摄
    public RelativeLayout overlayPanel;
    public View confirmButton;                                  //  确认
    public RelativeLayout retakeButton;                         //  重拍
    public TextView durationText;                          //倒计时
    public PropRecyclerView stickerList;                   //贴纸列表
    public View stickerPanel;                              //贴纸按钮
    public View stickerToggle;                             //打开关闭按钮

    public ControlCallback callback;




    /**
     * Positions up to 2 give an empty id. Any other position indexes the full ALL-type effect
     * list, so with 8 effects position 5 returns list.get(5).id and position 9 returns "".
     */
    public String getSelectStickerId() {

        String stickerId = "";
        int pos = stickerList.getSelectedEffectPos();

        if (pos <= 2){
            return stickerId;
        }

        List<EffectModel> list = EffectRegistry.INSTANCE.filterByType(EffectType.ALL);
        if (pos < list.size()) {
            stickerId = list.get(pos).id;
        }

        return stickerId;

    }

    /**
     * Declares no methods. Every call goes through a cast to CameraPage.
     */
    public interface ControlCallback{

    }

    public void setCallback(ControlCallback callback) {
        this.callback = callback;
    }

    /**
     * All three constructors inflate and wire the layout through initViews.
     */
    public CameraControlView(Context context) {
        super(context);
        initViews();
    }

    public CameraControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CameraControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();

    }

    public final void initViews() {

        // Passing this as the root attaches the inflated layout directly to this view.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.camera_control_view, this);

        photoPanel = layout.findViewById(R.id.photo_panel);            //拍摄布局

        takePhotoButton = layout.findViewById(R.id.take_photo_button);      //拍摄按钮

        overlayPanel = layout.findViewById(R.id.overlay_panel);

        confirmButton = layout.findViewById(R.id.photo_confirm_button);           //确认按钮

        retakeButton = layout.findViewById(R.id.retake_button);             //重拍按钮

        durationText = layout.findViewById(R.id.tv_duration);      //倒计时

        stickerList = layout.findViewById(R.id.recycler_view);               //贴纸列表

        stickerPanel = layout.findViewById(R.id.sticker_panel);             //贴纸便捷入口

        stickerToggle = layout.findViewById(R.id.sticker_toggle);           //贴纸开关按钮


        // The click is forwarded to the page first, then a take_photo event is tracked.
        ActivityUtils.setOnClick(takePhotoButton, v -> {
            VdsAgent.lambdaOnClick(v);
            if (callback != null) {
                ((CameraPage) callback).onShutterClick(v);
            }
            getSelectStickerId();
            AbstractGrowingIO.getInstance().track("take_photo");

        });

        ActivityUtils.setOnClick(confirmButton, v -> {
            VdsAgent.lambdaOnClick(v);
            if (callback != null) {
                ((CameraPage) callback).onPublishClick(v);
            }

        });

        ActivityUtils.setOnClick(retakeButton, v -> {
            VdsAgent.lambdaOnClick(v);
            if (callback != null) {
                ((CameraPage) callback).onRetakeClick(v);
            }

            // Tracked after the page has handled the retake.
            AbstractGrowingIO.getInstance().track("retake_times");

        });

        // Recenters the list, then hides both the shortcut panel and the list and shows only the
        // toggle.
        ActivityUtils.setOnClick(stickerPanel, v -> {
            VdsAgent.lambdaOnClick(v);
            stickerList.scrollToCenter();
            stickerPanel.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(stickerPanel, GONE);
            stickerList.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(stickerList, GONE);
            stickerToggle.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(stickerToggle, VISIBLE);
        });

        // Shows the list and hides the other two.
        ActivityUtils.setOnClick(stickerToggle, v -> {
            VdsAgent.lambdaOnClick(v);

            stickerList.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(stickerList, VISIBLE);
            stickerPanel.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(stickerPanel, GONE);
            stickerToggle.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(stickerToggle, GONE);

            // The scroll is posted so it runs after the list has become visible and been laid out.
            stickerList.post(() -> stickerList.scrollToItemThree());

        });

        // The selection listener receives this view, so it can reach its members.
        stickerList.setSelectListener(new CameraControlListener(this));

        // Initial state: the overlay panel is hidden and the photo panel is shown.
        ActivityUtils.setVisible(overlayPanel,false);

        ActivityUtils.setShown(photoPanel,true);

    }


    /**
     * 设置贴纸panel的显示或隐藏
     */
    public void setStickerShow(boolean isShow) {
        // Hiding also recenters the list. Showing only happens when a real sticker (position above
        // 2) is selected; otherwise the panel stays hidden.
        if (!isShow){
            stickerList.scrollToCenter();
            stickerPanel.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(stickerPanel, GONE);
        } else if (stickerList.getSelectedEffectPos() > 2) {
            stickerPanel.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(stickerPanel, VISIBLE);
        } else {
            stickerPanel.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(stickerPanel, GONE);
        }
    }


}
