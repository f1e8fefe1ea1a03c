// Stand-in for part of the MK hybrid web kit (mk.web.library), which no registry serves; it does the work named below.
package mk.web.library.core.base.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.galravan.mdlog.MDLog;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.ui.UiCallback;
import app.ui.UiMenu;
import app.ui.UiStyle;
import mk.web.library.core.base.client.MKWebLoadListenerAdapter;
import mk.web.library.core.broadcast.BroadcastHelper;
import mk.web.library.core.page.MKHelper;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

/**
 * Ties a page's web view to the activity that shows it: what the page's "ui" calls do to the
 * screen, and closing the page when another page asks all or the other pages to close
 * (broadcasts mk.close.close_all_page / mk.close.close_other_page with the sender's "page_uid").
 */
public abstract class BaseWebViewHelper implements MKHelper, UiCallback {
    public WeakReference<Activity> activityRef;
    public MKWebView webView;
    public boolean attached;
    public boolean initialized;
    public boolean isClosing;
    public String pageUid;
    public UiStyle uiStyle;
    public UiMenu menu;
    public final Host host = new Host();

    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("mk.close.close_all_page".equals(action)) {
                finishActivity();
            } else if ("mk.close.close_other_page".equals(action)
                    && !TextUtils.equals(pageUid, intent.getStringExtra("page_uid"))) {
                finishActivity();
            }
        }
    };

    public abstract void finishActivity();

    public void checkInit() {
        if (!initialized) {
            throw new IllegalStateException("web view helper used before init");
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        MDLog.w("MKWebView", "page error %d %s: %s", errorCode, failingUrl, description);
    }

    /** No popup page is open in this container. */
    @Override
    public void closePopup() {
    }

    @Override
    public void onWebActivityOpened() {
    }

    @Override
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity();
        }
    }

    /**
     * "type": "all" closes every page, "other" every page but this one; otherwise this page.
     */
    @Override
    public void close(JSONObject params) {
        String type = params != null ? params.optString("type") : "";
        if ("all".equals(type) || "other".equals(type)) {
            Intent intent = new Intent("all".equals(type) ? "mk.close.close_all_page" : "mk.close.close_other_page");
            intent.putExtra("page_uid", pageUid);
            BroadcastHelper.send(host.getContext(), intent);
            return;
        }
        isClosing = true;
        finishActivity();
    }

    @Override
    public void setUiStyle(UiStyle style) {
        this.uiStyle = style;
    }

    @Override
    public void setNavBarVisible(boolean visible) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                if (visible) {
                    actionBar.show();
                } else {
                    actionBar.hide();
                }
            }
        }
    }

    @Override
    public void setMenu(UiMenu menu) {
        this.menu = menu;
    }

    @Override
    public void setTitle(String title) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * Where the page is shown.
     */
    public final class Host {
        public Context getContext() {
            return activityRef != null ? activityRef.get() : null;
        }
    }

    /**
     * The load listener the helper puts on its web view.
     */
    public static class LoadListener extends MKWebLoadListenerAdapter {
        public LoadListener(MKHelper helper) {
            super(helper);
        }
    }
}
