package app.effect.list;

import android.view.View;
import android.widget.TextView;

import com.lanredor.kaka.business.camera.sticker.FaceTipView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.dorviria.mcamera.mask.AdditionalInfo;

import app.camera.ui.RecordController;
import app.thread.MainHandler;

/**
 * Shows or hides a face tip from the current AdditionalInfo, choosing the front or back tip by the
 * listener's camera side. refreshTip shows the tip once unless a flag blocks it. hideTip clears
 * the visible tip, and reset returns the flags to their start and drops the info.
 */
public final class TipController {
    /**
     * Must be null or a RecordController, since isFrontCamera casts it to that class.
     */
    public TipController.TipCallback listener;
    public FaceTipView tipView;
    /**
     * Null means there is no tip, and refreshTip then hides the view.
     */
    public AdditionalInfo additionalInfo;
    public boolean paused;
    public boolean locked;
    public boolean forceHide;
    public boolean tipShown;
    public boolean pendingShow;

    public static final void refreshTip(TipController controller) {
        // With no info, the tip is hidden and pendingShow is cleared, whatever the other flags
        // say.
        if (controller.additionalInfo == null) {
            controller.hideTip();
            controller.pendingShow = false;
        } else if (!controller.pendingShow) {
            if (!controller.paused) {
                if (!controller.locked) {
                    // forceHide wins over showing; hideTip does not touch tipShown, so a tip
                    // already shown is not set up again by later refreshes until reset clears
                    // tipShown.
                    if (controller.forceHide) {
                        controller.hideTip();
                    } else if (!controller.tipShown) {
                        TextView it = controller.tipView;
                        if (it != null) {
                            // 0 is View.VISIBLE.
                            if (it.getVisibility() != 0) {
                                it = controller.tipView;
                                it.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(it, View.VISIBLE);
                            }
                        }

                        it = controller.tipView;
                        if (it != null) {
                            String content;
                            // additionalInfo is read under the same lock as the synchronized
                            // reset, so it cannot be cleared halfway through this read.
                            synchronized (controller) {
                                AdditionalInfo.TipInfo info;
                                if (controller.additionalInfo != null) {
                                    // The front tip is used when the listener reports the front
                                    // camera, otherwise the back tip; a missing tip gives null
                                    // text.
                                    if (controller.isFrontCamera()) {
                                        info = controller.additionalInfo.getFrontTip();
                                    } else {
                                        info = controller.additionalInfo.getBackTip();
                                    }

                                    if (info != null) {
                                        content = info.getContent();
                                    } else {
                                        content = null;
                                    }
                                } else {
                                    content = null;
                                }
                            }

                            it.setText(content);
                        }

                        FaceTipView tip = controller.tipView;
                        if (tip != null) {
                            // showCorners is set and invalidate requests a redraw so the change
                            // appears on screen.
                            tip.showCorners = true;
                            tip.invalidate();
                        }
                        controller.tipShown = true;
                    }

                    controller.pendingShow = false;
                }
            }
        }
    }

    /**
     * Acts only while the view is visible: it hides the view, clears its text and turns
     * showCorners off.
     */
    public final void hideTip() {
        TextView view;
        if (tipView != null) {
            view = tipView;
            if (view.getVisibility() == 0) {
                view = tipView;
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
                view = tipView;
                view.setText("");
                FaceTipView tip = tipView;
                if (tip != null) {
                    tip.showCorners = false;
                    tip.invalidate();
                }
            }
        }
    }

    /**
     * True only when a listener is set and its useFrontCamera flag is true.
     */
    public final boolean isFrontCamera() {
        if (listener != null) {
            if (((RecordController) listener).useFrontCamera) {
                return true;
            }
        }

        return false;
    }

    /**
     * Hides the view without clearing its text or corners. It clears every flag except forceHide,
     * cancels main-handler callbacks keyed by this controller's hash code, and drops the info.
     */
    public final synchronized void reset() {
        TextView view = tipView;
        if (view != null) {
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        }
        paused = false;
        locked = false;
        tipShown = false;
        pendingShow = false;
        MainHandler.removeCallbacks(hashCode());
        additionalInfo = null;
    }

    /**
     * Declares no methods; the listener is read only through the RecordController cast.
     */
    public interface TipCallback {

    }
}
