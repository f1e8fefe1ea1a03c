// Stand-in for the vendor network SDK (net.zalrorix), not on a registry: its call-metrics listener, which
// reports to the vendor. Here it only logs failed calls.
package net.zalrorix;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

public class DefaultEventListener extends EventListener {
    @Override
    public void callFailed(Call call, IOException ioe) {
        Log.w("MOMOHttp", "call failed: " + call.request().url(), ioe);
    }
}
