// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.bridge;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import app.bridge.BaseBridgeHandler;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Offers a call to each of its bridges in order until one takes it; passes page lifecycle and
 * results on to all of them.
 */
public class DefaultBridgeHandler extends BaseBridgeHandler {
    public final List<JsBridge> bridges = new CopyOnWriteArrayList<>();

    public DefaultBridgeHandler(MKWebView webView, JsBridge[] bridges) {
        super(webView);
        if (bridges != null) {
            this.bridges.addAll(Arrays.asList(bridges));
        }
    }

    public void addBridge(JsBridge bridge) {
        if (bridge != null && !bridges.contains(bridge)) {
            bridges.add(bridge);
        }
    }

    @Override
    public boolean handle(String namespace, String method, JSONObject params) throws Exception {
        for (JsBridge bridge : bridges) {
            if (bridge.handle(namespace, method, params)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (JsBridge bridge : bridges) {
            if (bridge.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (JsBridge bridge : bridges) {
            bridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        for (JsBridge bridge : bridges) {
            bridge.onDestroy();
        }
        bridges.clear();
    }
}
