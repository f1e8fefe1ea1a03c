/*
 * Hosts a screen that shows one web page. A caller passes the URL, and optionally a title and a
 * flag to hide the title bar, as intent extras. onCreate sets up the header, WebView settings, a
 * JavaScript bridge and the page clients, and only then loads the URL. Both the back key and
 * finish() step back through page history and close the screen only when there is none. A page's
 * file input stores its callback in a field and starts an image picker, and onActivityResult later
 * answers and clears that callback.
 */
package com.lanredor.kaka.widgets;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

import app.util.KakaUtils;
import app.util.process.AppProcessUtils;
import app.ui.binding.WebViewBaseBinding;
import app.core.nav.GotoUtil;
import app.web.FinishOnClick;
import app.web.JsBridge;

import com.lanredor.kaka.R;
import com.lanredor.kaka.business.BaseMvpAct;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class WebViewActivity extends BaseMvpAct<WebViewBaseBinding> {
    /**
     * Pending callback from the page's file input. onShowFileChooser sets it and onActivityResult
     * answers it once and then nulls it, so a later result never reaches an earlier request.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Read from key_hide_title_bar in onCreate, defaulting to false; when true, the whole header
     * is GONE.
     */
    public boolean hideTitleBar;

    /**
     * Sets only key_url, so the screen opens with the title bar shown and no title from extras.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_web;
    }

    @Override
    public void finish() {
        // Because finish itself is overridden, any caller of finish steps back in page history
        // while history exists instead of closing the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }

        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code that onShowFileChooser uses, so any other result is not a file
        // choice.
        if (requestCode != 10001) {
            return;
        }

        final ValueCallback<Uri[]> callback = fileChooserCallback;

        if (callback == null)
            return;
        if (requestCode == 10001 && callback != null) {
            // uris stays null when picking is cancelled or returns no intent, and that null is
            // still delivered so the page learns the choice has ended.
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // A multi-select result arrives as ClipData; for example, three picked images give
                // a three-element array in item order.
                if (clipData != null) {
                    uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }
                // When the intent also carries a data string, that single URI replaces the
                // ClipData array, so the result holds exactly one element.
                if (dataString != null)
                    uris = new Uri[]{Uri.parse(dataString)};
            }
            callback.onReceiveValue(uris);
            // Cleared after answering because the page's callback is only answered once per
            // request.
            fileChooserCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hideTitleBar = getIntent().getBooleanExtra("key_hide_title_bar", false);
        // WebView data directories may not be shared between processes
        // (the suffix is set before super.onCreate inflates the layout's WebView)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Finds this process's name by matching its pid among the running app processes.
            String proecssName = null;
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.pid == Process.myPid()) {
                    proecssName = processInfo.processName;
                    break;
                }
            }

            // The main process, whose name equals the package name, keeps the default WebView data
            // directory; any other process uses its own name as the suffix.
            if (!getPackageName().equals(proecssName)) {
                WebView.setDataDirectorySuffix(proecssName);
            }
        }

        super.onCreate(savedInstanceState);

        String title = getIntent().getStringExtra("key_title");
        View headerRoot = binding.headerBinding.getRoot();
        int headerVisibility = hideTitleBar ? View.GONE : View.VISIBLE;
        headerRoot.setVisibility(headerVisibility);
        VdsAgent.onSetViewVisibility(headerRoot, headerVisibility);
        // The title view is hidden when key_title is missing or empty.
        int titleVisibility = !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE;
        binding.headerBinding.secondText.setVisibility(titleVisibility);
        VdsAgent.onSetViewVisibility(binding.headerBinding.secondText, titleVisibility);
        binding.headerBinding.secondText.setText(KakaUtils.toStringOrEmpty(title));

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBlockNetworkImage(false);

        binding.headerBinding.image.setImageResource(R.drawable.ic_popup_back);
        // Replaces the text just set from key_title with the WebView's current title, while
        // keeping the visibility chosen above.
        binding.headerBinding.secondText.setText(binding.webView.getTitle());

        final String url = getIntent().getStringExtra("key_url");
        // The bridge starts from the opening URL and is exposed to page scripts as kakaAllApp;
        // onPageStarted later refreshes its trusted flag for each page.
        final JsBridge jsBridge = new JsBridge(url);
        binding.webView.addJavascriptInterface(jsBridge, "kakaAllApp");

        // Remote debugging of web contents is switched on, for the whole process, only when
        // AppProcessUtils.initialized is true.
        if (AppProcessUtils.initialized) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebView webView = binding.webView;
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Checks the WebView's own title rather than the title argument; when it is empty,
                // the header is left unchanged.
                if (TextUtils.isEmpty(binding.webView.getTitle())) {
                    return;
                }

                binding.headerBinding.secondText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(binding.headerBinding.secondText, View.VISIBLE);
                binding.headerBinding.secondText.setText(KakaUtils.toStringOrEmpty(binding.webView.getTitle()));
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true below commits to answering this callback, and the answer comes
                // from onActivityResult.
                fileChooserCallback = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Only images are offered, whatever accept types the page's FileChooserParams
                // request.
                intent.setType("image/*");
                WebViewActivity.this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10001);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        webView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(webView, chromeClient);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bridge trusts the page now shown, not the one the screen opened with.
                jsBridge.trusted = new JsBridge(url).trusted;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Repeats the title handling from onReceivedTitle when a page finishes, so the
                // header ends up showing the finished page's title.
                if (TextUtils.isEmpty(view.getTitle())) {
                    return;
                }

                binding.headerBinding.secondText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(binding.headerBinding.secondText, View.VISIBLE);
                binding.headerBinding.secondText.setText(KakaUtils.toStringOrEmpty(view.getTitle()));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the request itself.
                if (request.getUrl() == null) return false;
                String portalUrl = request.getUrl().toString();

                if (portalUrl.startsWith("kakaapp://")) {
                    GotoUtil.decodeAndNavigate(portalUrl);
                    return true;
                }

                return false;
            }
        });
        // Downloads are handed to another app by viewing the URL; the user agent, disposition,
        // MIME type and length are not used.
        binding.webView.setDownloadListener((String url1, String userAgent, String contentDisposition, String mimetype, long contentLength) -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(url1));
            startActivity(i);
        });

        // Loading starts only after the bridge and both clients are installed, so the first page
        // already gets the trust refresh and the title handling.
        webView.loadUrl(url);
        VdsAgent.loadUrl(webView, url);
        // The header's back image closes the screen through FinishOnClick.
        binding.headerBinding.image.setOnClickListener(new FinishOnClick(this));
    }
}
