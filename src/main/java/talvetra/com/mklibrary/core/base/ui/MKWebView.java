/*
 * Wraps a WebView so page scripts and app code can talk to each other, and forwards page load
 * events to an optional listener. A page calls the "mk" object; PageBridge moves each call onto
 * the main thread and hands the bridge name, the action and the parsed params to the
 * JsBridgeProcessor built for this view. Answers and events go back to the page through evaluate,
 * which runs the script on the main thread and does nothing once onDestroy has set the destroyed
 * flag. The config gives the page URL used for the business id and can supply the prefetch text.
 */
package talvetra.com.mklibrary.core.base.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galravan.mdlog.MDLog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.web.capture.DownloadSettings;
import app.web.capture.JsonBuilder;
import mk.web.library.config.MWCConfig;
import mk.web.library.core.base.client.MKWebLoadListenerAdapter;
import mk.web.library.core.bridge.JsBridgeProcessor;

/**
 * The MK kit's web view: a page calls the app through the "mk" JavaScript object
 * ({@code mk.call(bridge, action, paramsJson)}), the call is dispatched by name to the handler the
 * bridge processor holds, and a handler answers the page by calling back the function named in the
 * params' "callback" with its result.
 */
public class MKWebView extends WebView {
    /**
     * Static, so every view and bridge posts through one main-looper handler; both evaluate and
     * PageBridge.call use it to reach the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final JsBridgeProcessor bridgeProcessor;
    public MWCConfig config;
    public MKWebLoadListenerAdapter loadListener;
    public String pageUid;
    public String prefetch;
    /**
     * Set only by onDestroy. evaluate and PageBridge.call check it, so nothing runs against a
     * destroyed view.
     */
    public boolean destroyed;

    public MKWebView(Context context) {
        super(context);
        DownloadSettings.init(context);
        WebSettings settings = getSettings();
        // The "mk" bridge and the callback scripts depend on JavaScript being on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The processor gets this view, so the handlers it dispatches to can answer the page
        // through insertCallback and fireDocumentEvent.
        bridgeProcessor = new JsBridgeProcessor(this);
        addJavascriptInterface(new PageBridge(this), "mk");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (loadListener != null) {
                    loadListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadListener != null) {
                    loadListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document are reported; a failed image or script inside
                // the page does not reach the listener.
                if (loadListener != null && request.isForMainFrame()) {
                    loadListener.onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (loadListener != null) {
                    loadListener.onRenderProcessGone(view, detail);
                }
                // Returning true tells WebView the app handled the lost renderer, so the app is
                // not ended with it, even when no listener is set.
                return true;
            }
        });
    }

    public MKWebView(Context context, MWCConfig config) {
        this(context);
        // Called after this(context), so the bridge and the client exist before the config is
        // applied.
        createMWC(config);
    }

    public void createMWC(MWCConfig config) {
        this.config = config;
        if (config != null && config.prefetch != null) {
            setPrefetch(config.prefetch);
        }
    }

    public JsBridgeProcessor getBridgeProcessor() {
        return bridgeProcessor;
    }

    public void setDebuggable(boolean debuggable) {
        WebView.setWebContentsDebuggingEnabled(debuggable);
    }

    public void setPageUID(String pageUid) {
        this.pageUid = pageUid;
    }

    public void setMKWebLoadListener(MKWebLoadListenerAdapter listener) {
        this.loadListener = listener;
    }

    /**
     * Appends the kit's agent to the system one, so pages can tell they run in the app.
     */
    public void setWebUserAgent(String userAgent) {
        if (TextUtils.isEmpty(userAgent)) {
            return;
        }
        WebSettings settings = getSettings();
        String current = settings.getUserAgentString();
        // The endsWith check keeps repeated calls from appending the agent twice. With current
        // "Mozilla/5.0 X" and userAgent "MK/1", the result is "Mozilla/5.0 X MK/1"; a second call
        // finds that ending and changes nothing.
        if (current == null || !current.endsWith(userAgent)) {
            settings.setUserAgentString(TextUtils.isEmpty(current) ? userAgent : current + " " + userAgent);
        }
    }

    /**
     * The data requests the page asked to be made before it loads (a JSON array), kept for the page.
     */
    public void setPrefetch(String prefetch) {
        this.prefetch = prefetch;
    }

    /**
     * The business id of the page: its "_bid" query parameter.
     */
    public String getBid() {
        String url = config != null && config.url != null ? config.url : getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter("_bid");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getJSCallback(JSONObject params) {
        return JsonBuilder.getCallback(params);
    }

    /**
     * Calls the page function named callback with result (a JSON string), on the main thread.
     */
    public void insertCallback(String callback, String result) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        // quote turns the result into one JavaScript string literal, so callback "onSaved" with
        // result {"a":1} runs onSaved("{\"a\":1}"). The page receives text and must parse it
        // itself, and a null result arrives as "".
        evaluate(callback + "(" + JSONObject.quote(result == null ? "" : result) + ")");
    }

    public void invokeCallback(String callbackId, String result) {
        insertCallback(callbackId, result);
    }

    /**
     * Sends the page a DOM event with data as its detail.
     */
    public void fireDocumentEvent(String event, String data, String url) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // The detail is also a quoted string, so data such as {"x":1} reaches listeners as the
        // text "{\"x\":1}".
        evaluate("document.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                + ", {detail: " + JSONObject.quote(data == null ? "" : data) + "}))");
    }

    private void evaluate(final String script) {
        if (destroyed) {
            return;
        }
        // WebView must be driven from the main thread. A call already there runs at once; any
        // other call is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> {
                // Checked again when the posted task runs, because onDestroy may have run between
                // the post and this point.
                if (!destroyed) {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    public void onPagePause(boolean closing) {
        // The event is queued before the view is paused, and the name tells the page whether it is
        // closing or only being paused.
        fireDocumentEvent(closing ? "page:close" : "page:pause", "", getUrl());
        onPause();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isReleased() {
        return destroyed;
    }

    public void onDestroy() {
        // A second call returns here, so the view is torn down only once.
        if (destroyed) {
            return;
        }
        // Set before teardown, so evaluations and bridge calls still queued on the handler return
        // without touching the destroyed view.
        destroyed = true;
        loadListener = null;
        removeJavascriptInterface("mk");
        stopLoading();
        destroy();
    }

    /**
     * What a page sees as the "mk" object.
     */
    public static final class PageBridge {
        /**
         * Weak, so the object handed to the page does not keep the view reachable once the app
         * lets go of it.
         */
        private final WeakReference<MKWebView> viewRef;

        PageBridge(MKWebView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @JavascriptInterface
        public void call(final String bridge, final String action, final String params) {
            // Methods marked JavascriptInterface are called on a WebView background thread, so the
            // call is posted to the main thread before it touches the view.
            mainHandler.post(() -> {
                MKWebView view = viewRef.get();
                if (view == null || view.destroyed) {
                    return;
                }
                JSONObject json = null;
                try {
                    // Empty params become an empty object. Params that do not parse are logged and
                    // leave json null, and the processor is still called with that null.
                    json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
                } catch (JSONException e) {
                    MDLog.printErrStackTrace("MKWebView", e);
                }
                view.bridgeProcessor.process(bridge, action, json);
            });
        }
    }

    /**
     * What a check of the page's offline package holds: the page it was made for.
     */
    public static class CheckInfo {
        /**
         * Weak, so a check still running does not keep a page's view alive.
         */
        public WeakReference<MKWebView> viewRef;

        public CheckInfo(MKWebView view) {
            this.viewRef = new WeakReference<>(view);
        }
    }
}
