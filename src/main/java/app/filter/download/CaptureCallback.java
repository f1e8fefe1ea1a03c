/*
 * Adapts recording status events to the RecordCallback held in callback. onMessage reports the
 * text as a toggle with false. onDone stops continuous shooting, cuts the recorded video and
 * reports its path. onStatus does nothing. Both handlers cast callback to RecordCallback, so it
 * must be one.
 */
package app.filter.download;

import app.callbacks.StatusListener;
import app.filter2.Effect;
import app.ui.home.camera.record.RecordCallback;
import app.camera.ui.RecordController;
import app.effect.callback.EffectCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureCallback implements StatusListener {

    public final Effect callback;

    public CaptureCallback(Effect callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(String errMsg) {
        // A null callback raises a NullPointerException through Intrinsics before any cast.
        Effect tmp = this.callback;
        if (tmp == null) {
            Intrinsics.throwNpe();
        }

        EffectCallback effectCallback = ((RecordCallback) tmp).effectCallback;

        if (effectCallback != null) {
            effectCallback.onEffectToggled(errMsg, false);
        }
    }

    @Override
    public void onDone() {
        Effect tmp = this.callback;
        if (tmp == null) {
            Intrinsics.throwNpe();
        }
        RecordCallback mrecordCallback = (RecordCallback)tmp;

        // Cleared before cutting, so continuous shooting is off even if cutVideo throws.
        mrecordCallback.controller.continuousShooting = false;

        try {
            RecordController.cutVideo(mrecordCallback.controller, mrecordCallback.path, mrecordCallback.option);

            if (mrecordCallback.effectCallback != null) {
                mrecordCallback.effectCallback.onEffectApplied(mrecordCallback.path, mrecordCallback.controller.backSettings.source.flipMode, false);
            }
        } catch (Exception e) {
            // Any exception from cutting or from onEffectApplied becomes a fixed failure message,
            // also sent with false.
            EffectCallback effectCallback = mrecordCallback.effectCallback;
            if (effectCallback != null) {
                effectCallback.onEffectToggled("拍摄失败", false);

            }
        }

    }

    @Override
    public void onStatus(int status) {
    }

}
