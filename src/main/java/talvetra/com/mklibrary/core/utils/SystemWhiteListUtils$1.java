/*
 * Receives a Boolean from a WebView value callback and builds a text message describing the
 * white-list result.
 */
package talvetra.com.mklibrary.core.utils;

import android.webkit.ValueCallback;

public class SystemWhiteListUtils$1 implements ValueCallback<Boolean> {

    @Override
    public void onReceiveValue(Boolean result) {
        String message = "white list callback value ----> " + result;
    }
}
