// Stand-in for the FFmpeg background changer of the vendor media encoder, which no registry serves: the listener
// type it reports to.
package com.imomo.momo.mediaencoder;

public class FFBgChanger {
    public interface OnBgChangerListener {
        void onError(int errorCode);

        void onProgress(int rate);
    }
}
