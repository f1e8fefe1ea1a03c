/*
 * Turns a failed splice result into a logged message and a call to the recorder's error listener,
 * if one is set.
 */
package app.media.editor;

import com.galravan.mdlog.MDLog;

import app.callbacks.ResultCallback;
import app.util2.Utils;

public class SpliceErrorListener implements ResultCallback {
    public final CameraWrapper recorder;

    public SpliceErrorListener(CameraWrapper recoder) {
        this.recorder = recoder;
    }

    @Override
    public void onResult(int errorCode, String errorMsg) {
        MDLog.e("RecoderUtils", "Splice file is failed because of " + errorMsg);
        if (recorder.errorListener != null) {
            // The code is shifted by the recorder's base and also put in brackets before the
            // message, e.g. base 2000 and code 5 give code 2005 and text "[2005]msg".
            recorder.errorListener.onError(recorder.errorCodeBase + errorCode, Utils.newBuilderString("[").append(recorder.errorCodeBase + errorCode).append("]").append(errorMsg).toString());
        }
    }
}
