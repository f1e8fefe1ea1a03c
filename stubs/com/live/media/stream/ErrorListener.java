// Stand-in for the error listener of the vendor live media stream SDK, which no registry serves.
package com.live.media.stream;

public interface ErrorListener {
    void onError(int code, String message);
}
