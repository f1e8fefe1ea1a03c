/*
 * Forwards a demuxer initialization failure to the owning SpliceTask's error listener as code
 * 9002, with the exception text appended to the message. The listener is read when the failure
 * arrives, and the failure is dropped if none is set.
 */
package app.audio.codec;

import app.callbacks.ResultCallback;
import sdk.media.recorder.codec.SpliceTask;

public class DemuxerErrorForwarder implements DemuxerInitializer.Listener {

    public final SpliceTask owner;

    public DemuxerErrorForwarder(SpliceTask owner) {
        this.owner = owner;
    }

    @Override
    public void onInitFailed(String ex) {
        ResultCallback resultCallback = owner.errorListener;
        if(null != resultCallback){
            resultCallback.onResult(9002,"init media demuxer failed !!! Exception:"+ex);
        }
    }
}
