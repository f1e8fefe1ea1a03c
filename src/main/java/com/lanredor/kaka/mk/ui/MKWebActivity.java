/*
 * Shows a web page full screen inside an MKWebView whose start URL arrives in the
 * "param_start_url" extra. onCreate reuses a pooled MKWebView when it is fresh enough, otherwise
 * builds a new one, then wires an ActivityCloseBridge helper to it, registers the JS bridge
 * handlers and loads the URL. The helper's webView field and the mkWebView field point at the same
 * view, and the lifecycle, permission and activity-result callbacks reach the page and its bridge
 * handlers through that helper. Those callbacks read webViewHelper, which is set only once
 * onCreate has passed its blank-URL check.
 */
package com.lanredor.kaka.mk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanredor.kaka.R;

import app.util.KakaUtils;
import app.util4.StringUtils;
import common.util.log.core.Logger;
import app.kv.KeyValueHelper;
import common.config.build.debug.DebugConfig;
import app.web.activity.ActivityCloseBridge;
import app.contact.invite.web.ContactBridge;
import app.contact.invite.web.ContactInviteBridge;
import app.contact.invite.web.NoOpWebBridge;
import app.contact.invite.web.UiBridge;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import mk.web.library.cache.MKCachePoolManager;
import mk.web.library.config.MWCConfig;
import app.web.capture.DownloadSettings;
import mk.web.library.core.agent.UserAgent;
import mk.web.library.core.base.client.MKWebLoadListenerAdapter;
import mk.web.library.core.base.helper.BaseWebViewHelper;
import app.bridge.BaseBridgeHandler;
import mk.web.library.core.bridge.DefaultBridgeHandler;
import mk.web.library.core.bridge.DeviceBridgeHandler;
import mk.web.library.core.bridge.HttpBridgeHandler;
import mk.web.library.core.bridge.JsBridge;
import mk.web.library.core.bridge.JsBridgeProcessor;
import mk.web.library.core.bridge.MediaBridgeHandler;
import mk.web.library.core.bridge.OfflineBridgeHandler;
import mk.web.library.core.bridge.StorageBridgeHandler;
import mk.web.library.core.bridge.UiBridgeHandler;
import mk.web.library.core.broadcast.BroadcastHelper;
import mk.web.library.core.page.MKHelper;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Back presses walk the page history before leaving, and onDestroy tears down the helper, the
 * bridges and the view.
 */
public final class MKWebActivity extends AppCompatActivity {

    /**
     * The same view that onCreate stores in webViewHelper.webView; onBackPressed reads this field
     * directly.
     */
    public MKWebView mkWebView;

    public FrameLayout frameLayout;

    /**
     * Stays "" unless the intent carries a start URL, and onCreate finishes the activity when it
     * is blank.
     */
    public String startUrl = "";

    /**
     * Created in onCreate; it owns the close-broadcast receiver, the page UID and the bridge
     * processor access used by the other callbacks.
     */
    public ActivityCloseBridge webViewHelper;

    /**
     * Only url reaches the intent from this method's parameters; Launcher.start is the variant
     * that forwards preFetch and urlParams into their extras.
     */
    public static final void launch(Context context, String url, String preFetch, String urlParams) {
        Intent intent = new Intent(context, MKWebActivity.class);
        intent.putExtra("param_start_url", url);
        intent.putExtra("PARAM_PRE_FETCHE", (String) null);
        intent.putExtra("PARAMS_FOR_URL", (String) null);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not itself an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Logger.print("MWCFactory", null, "startWorkerBeforeActivityCreate:params @MWCEngine::enabled=%b, @url=%s, @intent=%s", Boolean.FALSE, url, intent);
        context.startActivity(intent);
    }


    /**
     * The debuggable flag follows DebugConfig.isDebug, so release builds get false and debug
     * builds get true.
     */
    public static final void applyDebugSetting(MKWebView mkWebView) {
        if (DebugConfig.isDebug) {
            mkWebView.setDebuggable(true);
        } else {
            mkWebView.setDebuggable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing's parser returns null when the request was not a scan it started, so only scan
        // results take the clipboard-link path.
        com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            String resultText = result.getContents();
            if (resultText != null) {
                KakaUtils.checkClipboardLink(this, resultText);
            }
        } else {
            // The superclass sees the result only when it was not a scan result; the bridge
            // dispatch below runs in both cases.
            super.onActivityResult(requestCode, resultCode, data);
        }
        // Bridges that started their own activities get the result here: the default handler is
        // asked first, and only if it does not consume it do the named handlers see it.
        BaseWebViewHelper webViewHelper = this.webViewHelper;
        MKWebView webView = webViewHelper.webView;
        if (webView != null) {
            if (webView.getBridgeProcessor() != null) {
                JsBridgeProcessor processor = webViewHelper.webView.getBridgeProcessor();
                BaseBridgeHandler baseBridgeHandler = processor.defaultHandler;
                // A missing default handler counts as not consumed, so the named handlers are
                // still tried.
                if (!(baseBridgeHandler != null ? baseBridgeHandler.onActivityResult(requestCode, resultCode, data) : false)) {
                    Map<String, BaseBridgeHandler> registeredJsCallHandler = processor.registeredHandlers;
                    if (registeredJsCallHandler != null) {
                        Iterator<String> iterator = registeredJsCallHandler.keySet().iterator();
                        // stop at the first handler that consumes the result
                        while (iterator.hasNext()) {
                            BaseBridgeHandler handler = processor.registeredHandlers.get(iterator.next());
                            if (handler != null) {
                                if (handler.onActivityResult(requestCode, resultCode, data)) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is consumed first, so the activity only closes once the page has nothing to
        // go back to.
        if (mkWebView.canGoBack()) {
            mkWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mkweb);
        frameLayout = findViewById(R.id.content);
        // A missing intent or a missing extra leaves startUrl at its "" default.
        String start_url = null;
        Intent intent = getIntent();
        if (intent != null) {
            start_url = intent.getStringExtra("param_start_url");
        }
        startUrl = start_url != null ?  start_url : startUrl;
        // Nothing to load, so the activity closes before any view, helper or receiver is created;
        // onDestroy then returns early because webViewHelper is still null.
        if (StringUtils.isBlank(startUrl)) {
            finish();
            return;
        }

        // try to reuse a pooled WebView before creating a new one
        MKCachePoolManager cachePoolManager = MKCachePoolManager.INSTANCE;
        // At this point the start URL is known to be non-blank, so cacheUrl is never null below.
        String cacheUrl = this.startUrl;
        Intent startIntent = getIntent();
        CopyOnWriteArrayList<MKWebView> cachedViews = MKCachePoolManager.webViewPool.get();
        MKWebView mkWebView = null;
        if (cachedViews != null && !cachedViews.isEmpty()) {
            try {
                // Only the first pooled view is taken, and clearing the list right after means no
                // later activity can take the same view.
                MKWebView cacheWeb = kotlin.collections.CollectionsKt.first(cachedViews);
                cachedViews.clear();
                // The timeout is read lazily in minutes and kept in milliseconds; with the default
                // of 30 it becomes 30 * 60 * 1000 = 1,800,000 ms.
                if (MKCachePoolManager.cacheTimeout <= 0L) {
                    MKCachePoolManager.cacheTimeout = KeyValueHelper.getInt("key_mk_web_pool_cache_timeout", 30) * 60 * 1000L;
                }
                // Example with the default timeout: cached at uptime 10,000 ms and opened at
                // 1,900,000 ms gives 1,890,000 > 1,800,000, so the view is destroyed and a new one
                // is built at the fallback below.
                if (SystemClock.uptimeMillis() - MKCachePoolManager.lastCacheTime > MKCachePoolManager.cacheTimeout) {
                    // the pooled view is too old
                    cacheWeb.onDestroy();
                } else if (!cacheWeb.isDestroyed()) {
                    boolean contextReplaced;
                    try {
                        // A pooled view was built before this activity existed, so it can only be
                        // reused if its context is a MutableContextWrapper that can be repointed
                        // at this activity; otherwise it is dropped and a new view is made.
                        Context context = cacheWeb.getContext();
                        if (context instanceof MutableContextWrapper) {
                            ((MutableContextWrapper) context).setBaseContext(this);
                            contextReplaced = true;
                        } else {
                            contextReplaced = false;
                        }
                    } catch (Throwable e) {
                        MDLog.printErrStackTrace("MKCachePoolManager", e);
                        contextReplaced = false;
                    }
                    if (contextReplaced) {
                        MDLog.i("MKCachePoolManager", "createWebView from cache");
                        if (cacheUrl != null) {
                            // Without an intent a default config is built for the URL with the
                            // worker disabled; otherwise the config is read from the intent extras
                            // just as for a new view.
                            if (startIntent == null) {
                                MWCConfig config = new MWCConfig();
                                config.defaultConfig = true;
                                config.url = cacheUrl;
                                config.workerEnabled = false;
                                cacheWeb.createMWC(config);
                            } else {
                                cacheWeb.createMWC(MWCConfig.fromIntent(startIntent, cacheUrl));
                            }
                        }
                        mkWebView = cacheWeb;
                    }
                }
            } catch (Throwable e) {
                MDLog.printErrStackTrace("MKCachePoolManager", e);
                mkWebView = null;
            }
        }
        // Reached when the pool was empty, the view was stale, destroyed or not rebindable, or any
        // step above threw.
        if (mkWebView == null) {
            mkWebView = new MKWebView(this, MWCConfig.fromIntent(getIntent(), this.startUrl));
        }
        this.mkWebView = mkWebView;
        // The view fills the content FrameLayout, which may be absent from the layout, in which
        // case the view is never attached.
        mkWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout = this.frameLayout;
        if (frameLayout != null) {
            frameLayout.addView(this.mkWebView);
        }
        // 创建ActivityCloseBridge
        webViewHelper = new ActivityCloseBridge();
        MKWebView kWebView = this.mkWebView;

        // A weak reference, so the helper does not keep a finished activity alive.
        webViewHelper.activityRef = new WeakReference<>(this);
        // 设置关联的 WebView
        webViewHelper.webView = kWebView;
        webViewHelper.attached = true;

        // One-time setup guarded by the initialized flag, which is set at the end of the block.
        if (!webViewHelper.initialized) {
            Random random = new Random(123456L);
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append(random.nextInt());
            // The UID is the current time in milliseconds followed by a random int as decimal
            // text, e.g. 1000 and 42 give "100042".
            webViewHelper.pageUid = sb.toString();
            // Listens for the close-all and close-other page broadcasts; onDestroy unregisters the
            // same receiver.
            BroadcastHelper.register(webViewHelper.host.getContext(), webViewHelper.closeReceiver, "mk.close.close_all_page", "mk.close.close_other_page");
            webViewHelper.webView.setPageUID(webViewHelper.pageUid);
            // This load listener is replaced by the WebClient set a few lines below, since the
            // view holds one listener set through this setter.
            webViewHelper.webView.setMKWebLoadListener(new BaseWebViewHelper.LoadListener(webViewHelper));
            UserAgent userAgent = DownloadSettings.userAgent;
            // A null user agent is passed through when DownloadSettings has none configured.
            webViewHelper.webView.setWebUserAgent(userAgent != null ? userAgent.getUserAgent(): null);
            webViewHelper.initialized = true;
        }

        webViewHelper.checkInit();
        MKWebView helperWebView = webViewHelper.webView;
        if (helperWebView != null) {
            applyDebugSetting(helperWebView);
        }

        // Colour 0 is fully transparent, so the layout behind the page shows until content is
        // drawn.
        this.mkWebView.setBackgroundColor(0);
        // WebClient forwards page start, finish and error events back to the helper and records
        // the start time.
        this.mkWebView.setMKWebLoadListener(new WebClient(webViewHelper));
        // The default handler wraps a UiBridge that holds this activity, the view and the helper.
        DefaultBridgeHandler bridgeProcessor = new DefaultBridgeHandler(this.mkWebView, new JsBridge[]{new UiBridge(this, this.mkWebView, this.webViewHelper)});
        webViewHelper.checkInit();
        if (webViewHelper.webView != null) {
            JsBridgeProcessor processor = webViewHelper.webView.getBridgeProcessor();
            if (processor != null) {
                // built-in handler types are registered under their namespace, anything else becomes the default handler
                String tag;
                if ((Object) bridgeProcessor instanceof OfflineBridgeHandler) {
                    tag = "offline";
                } else if ((Object) bridgeProcessor instanceof DeviceBridgeHandler) {
                    tag = "device";
                } else if ((Object) bridgeProcessor instanceof HttpBridgeHandler) {
                    tag = "http";
                } else if ((Object) bridgeProcessor instanceof StorageBridgeHandler) {
                    tag = "storage";
                } else if ((Object) bridgeProcessor instanceof MediaBridgeHandler) {
                    tag = "media";
                } else if ((Object) bridgeProcessor instanceof UiBridgeHandler) {
                    tag = "ui";
                } else {
                    // Whether this branch or a named one is taken depends on the runtime class of
                    // the handler; as the default handler it is the one onActivityResult asks
                    // first.
                    processor.defaultHandler = bridgeProcessor;
                    tag = null;
                }
                // Registering under a namespace replaces any handler already stored under that
                // key.
                if (tag != null) {
                    if (!TextUtils.isEmpty(tag)) {
                        processor.registeredHandlers.put(tag, bridgeProcessor);
                    }
                }
            }
        }
        // Contact
        BaseWebViewHelper baseWebViewHelper = this.webViewHelper;
        // 通讯录 js bridge
        ContactBridge contactBridge = new ContactBridge(this, this.mkWebView);
        // Each registration re-reads the view from the helper and silently skips it when the view
        // or its bridge processor is missing.
        baseWebViewHelper.checkInit();
        if (baseWebViewHelper.webView != null) {
            JsBridgeProcessor bridgeProcessor2 = baseWebViewHelper.webView.getBridgeProcessor();
            if (bridgeProcessor2 != null) {
                Map<String, BaseBridgeHandler> registeredJsCallHandler = bridgeProcessor2.registeredHandlers;
                if (registeredJsCallHandler != null) {
                    // JS calls in the "contact" namespace go to ContactBridge, replacing any
                    // earlier handler under that key.
                    registeredJsCallHandler.put("contact", contactBridge);
                }
            }
        }
        ContactInviteBridge contactInviteBridge = new ContactInviteBridge(this, this.mkWebView);
        webViewHelper.checkInit();
        if (webViewHelper.webView != null) {
            JsBridgeProcessor bridgeProcessor3 = webViewHelper.webView.getBridgeProcessor();
            if (bridgeProcessor3 != null) {
                Map<String, BaseBridgeHandler> registeredJsCallHandler2 = bridgeProcessor3.registeredHandlers;
                if (registeredJsCallHandler2 != null) {
                    // The invite bridge is registered under "kaka", so page calls in that
                    // namespace reach ContactInviteBridge.
                    registeredJsCallHandler2.put("kaka", contactInviteBridge);
                }
            }
        }
        // Unlike the two handlers above, this bridge is added to the default handler's bridge list
        // rather than to the named-handler map.
        NoOpWebBridge noOpBridge = new NoOpWebBridge(this.mkWebView);
        webViewHelper.checkInit();
        if (webViewHelper.webView != null) {
            JsBridgeProcessor bridgeProcessor4 = webViewHelper.webView.getBridgeProcessor();
            if (bridgeProcessor4 != null) {
                DefaultBridgeHandler bridge = bridgeProcessor4.defaultHandler;
                if (bridge != null) {
                    List<JsBridge> registeredBridges = bridge.bridges;
                    // The contains check keeps the same bridge from being added to the default
                    // handler twice.
                    if (registeredBridges == null ? false : registeredBridges.contains(noOpBridge)) {
                        MDLog.w("JsBridgeProcessor", "bridge : %s already registered!", NoOpWebBridge.class.getSimpleName());
                    } else {
                        bridgeProcessor4.defaultHandler.addBridge(noOpBridge);
                    }
                } else {
                    MDLog.w("JsBridgeProcessor", "bridge : %s already registered!", NoOpWebBridge.class.getSimpleName());
                }
            }
        }
        // Loading starts only after every handler is registered, so the page's first calls find
        // them in place.
        this.mkWebView.loadUrl(startUrl);
        this.mkWebView.setDebuggable(false);
    }

    @Override
    public void onDestroy() {
        // The helper is null when onCreate returned early for a blank URL, and nothing else is set
        // up in that case.
        super.onDestroy();
        BaseWebViewHelper webViewHelper = this.webViewHelper;
        if (webViewHelper == null) {
            return;
        }
        // Undoes the receiver registration from onCreate's first-time setup.
        BroadcastHelper.unregister(webViewHelper.host.getContext(), webViewHelper.closeReceiver);
        MKWebView webView = webViewHelper.webView;
        if (webView != null && webView.getBridgeProcessor() != null) {
            DefaultBridgeHandler bridge = webViewHelper.webView.getBridgeProcessor().defaultHandler;
            if (bridge != null) {
                // Bridges are destroyed before the view so they can still reach it while releasing
                // their resources.
                bridge.onDestroy();
            }
        }
        MKWebView webView2 = webViewHelper.webView;
        if (webView2 != null) {
            // Clearing the field afterwards makes the callbacks that check webView for null skip
            // the destroyed view.
            webView2.onDestroy();
            webViewHelper.webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseWebViewHelper webViewHelper = this.webViewHelper;
        // The page is paused only while the helper's host still has a context.
        if (!(webViewHelper.host.getContext() == null)) {
            MKWebView webView = webViewHelper.webView;
            if (webView != null) {
                // The closing flag tells the view whether this pause is part of closing the page.
                webView.onPagePause(webViewHelper.isClosing);
                // Reset right after use so that a later ordinary pause is not taken as a close.
                webViewHelper.isClosing = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 100 gets a toast; a first grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, and an empty result array counts as a failure.
        if (100 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                Toast toast = Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                Toast toast = Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
        BaseWebViewHelper webViewHelper = this.webViewHelper;
        // Unlike onActivityResult, every handler receives the permission result: the default
        // handler first, then each named handler, with no early stop.
        if (webViewHelper.webView != null && webViewHelper.webView.getBridgeProcessor() != null) {
            JsBridgeProcessor processor = webViewHelper.webView.getBridgeProcessor();
            DefaultBridgeHandler bridge = processor.defaultHandler;
            if (bridge != null) {
                bridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            Map<String, BaseBridgeHandler> map = processor.registeredHandlers;
            if (map != null) {
                for (String next : map.keySet()) {
                    BaseBridgeHandler baseBridgeHandler = processor.registeredHandlers.get(next);
                    if (baseBridgeHandler != null) {
                        baseBridgeHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }
        }
        // The superclass is called last, after the toast and every bridge handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseWebViewHelper webViewHelper = this.webViewHelper;
        // Mirrors onPause: the view resumes only when the helper's host has a context and a view
        // is still attached.
        if (!(webViewHelper.host.getContext() == null)) {
            MKWebView webView = webViewHelper.webView;
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    /**
     * Starts the activity with all three extras filled from the caller's arguments, adding
     * NEW_TASK for non-Activity contexts.
     */
    public static final class Launcher {
        public static final void start(Context context, String url, String preFetch, String urlParams) {
            Intent intent = new Intent(context, MKWebActivity.class);
            intent.putExtra("param_start_url", url);
            intent.putExtra("PARAM_PRE_FETCHE", preFetch);
            intent.putExtra("PARAMS_FOR_URL", urlParams);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Logger.print("MWCFactory", null, "startWorkerBeforeActivityCreate:params @MWCEngine::enabled=%b, @url=%s, @intent=%s", Boolean.FALSE, url, intent);
            context.startActivity(intent);
        }
    }


    /**
     * Passes load events to the helper given at construction, skipping them when that helper is
     * null.
     */
    public static final class WebClient extends MKWebLoadListenerAdapter {
        /**
         * Set to wall-clock milliseconds each time a page starts loading.
         */
        public long pageStartTime;

        /**
         * onCreate passes the ActivityCloseBridge helper here, so page events reach the same
         * helper that owns the bridges.
         */
        public WebClient(MKHelper mkHelper) {
            super(mkHelper);
        }

        /**
         * Error details are handed to the helper unchanged.
         */
        @Override
        public void onReceivedError(WebView webView, int i, String str, String str2) {
            MKHelper mkHelper = this.mkHelper;
            if (mkHelper != null) {
                mkHelper.onReceivedError(webView, i, str, str2);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            MKHelper mkHelper = this.mkHelper;
            if (mkHelper != null) {
                mkHelper.onPageFinished(webView, str);
            }
            System.currentTimeMillis();
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            MKHelper mkHelper = this.mkHelper;
            if (mkHelper != null) {
                mkHelper.onPageStarted(webView, str, bitmap);
            }
            // The timestamp is taken after the helper has handled the start event.
            this.pageStartTime = System.currentTimeMillis();
        }

        @Override
        public void onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        }
    }
}
