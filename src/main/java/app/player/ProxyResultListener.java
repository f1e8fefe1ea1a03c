/*
 * Logs each raw proxy server message, then logs that the session stopped only when the JSON field
 * msg_type_int equals 1; any other type, a missing field (read as 0) or unparsable text ends the
 * call after the first log.
 */
package app.player;

import com.galravan.mdlog.MDLog;
import com.dorviria.proxy.ProxyPreload;

import org.json.JSONObject;

public final class ProxyResultListener implements ProxyPreload.ProxyServerResultListener {

    public ProxyResultListener(IjkMediaPreLoader object) {
    }

    @Override
    public final void onProxyServerResult(String string2) {
        MDLog.d("CosmosPlayer", string2);
        try {
            // only message type 1 signals that the proxy session stopped
            boolean bl2 = new JSONObject(string2).optInt("msg_type_int") == 1;
            if (!bl2) {
                return;
            }
        }
        catch (Exception exception) {
            return;
        }
        MDLog.d("CosmosPlayer", "ProxyServer session stop, start loading");
    }
}
