/*
 * Shows the sticker panel when the level is above 2 and hides it otherwise. Then, if the host page
 * has no face tip showing, it acts on the page's busy flag: when not busy it may show a one-time
 * hint bubble and refreshes sticker state, and when busy it recenters the sticker list and hides
 * the panel. The page is reached by casting controlView.callback to CameraPage, so a non-null
 * callback must be a CameraPage.
 */
package f.b.a.camera;

import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.Nullable;

import app.camera.ui.CameraPage;
import app.effect.list.EffectModel;
import app.settings.SettingsStore;
import app.util3.AppHolder;
import app.util3.DensityUtils;
import app.client.core.web.widget.bubble.BubbleHost;

import com.lanredor.kaka.R;
import com.lanredor.kaka.view.CameraControlView;
import com.lanredor.kaka.widgets.v.bubble.BubbleBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CameraControlListener implements CameraHost {

    public final CameraControlView controlView;

    public CameraControlListener(CameraControlView controlView) {
        this.controlView = controlView;
    }

    /**
     * The model argument is not read; with level 3 or more the panel is made visible, and with
     * level 2 or less it is gone.
     */
    public void onLevelChanged(int level, @Nullable EffectModel model) {
        if (level > 2) {
            View sp = controlView.stickerPanel;
            sp.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(sp, View.VISIBLE);
        } else {
            View sp = controlView.stickerPanel;
            sp.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(sp, View.GONE);
        }

        CameraControlView.ControlCallback callback = controlView.callback;
        // A null callback or a shown face tip ends the method after the panel visibility step.
        if (callback != null && !((CameraPage) callback).isFaceTipShown()) {
            CameraControlView cdv = controlView;
            if (!((CameraPage) cdv.callback).busy) {
                // 仅首次自动切换时弹出提示气泡
                SettingsStore.checkLoggedIn();
                // The flag is written before the bubble is built, so if the commit throws, the
                // flag stays false and the bubble can appear again on a later change.
                if (!SettingsStore.userPrefs.getBoolean("show_auto_switch", false)) {
                    SettingsStore.checkLoggedIn();
                    try {
                        SharedPreferences.Editor editor = SettingsStore.userPrefs.edit();
                        editor.putBoolean("show_auto_switch", true);
                        editor.commit();
                    } catch (Throwable e) {
                        // 保存失败时仍显示气泡
                    }
                    BubbleBuilder builder = new BubbleBuilder(cdv.getContext());
                    builder.padding = DensityUtils.dpToPx(2.0F);
                    builder.text = "特效仅支持前置摄像头，已为你自动切换";
                    builder.textColor = AppHolder.getApplication().getResources().getColor(R.color.black);
                    builder.arrowOffset = 75;
                    builder.textSize = 15.0F;
                    builder.duration = 2000L;
                    builder.style = DensityUtils.DEFAULT;
                    builder.backgroundColors = new int[]{AppHolder.getApplication().getResources().getColor(R.color.white)};
                    builder.flags = 4096;
                    // The bubble is anchored to the take-photo button and lasts 2000 ms.
                    BubbleHost.DEFAULT.show(builder, cdv.takePhotoButton);
                }
                ((CameraPage) controlView.callback).refreshStickerState();
            }
            else {
                // This hides the panel even when the level check above has just shown it.
                cdv.stickerList.scrollToCenter();
                View p = cdv.stickerPanel;
                p.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(p, View.GONE);
            }
        }
    }
}
