// Stand-in for the GrowingIO analytics SDK, not on a registry: the auto-tracking hooks its build plugin put
// beside clicks, page changes, dialogs and toasts. Each logs the tracked call and returns.
package com.growingio.android.sdk.autoburry;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.Arrays;

public final class VdsAgent {
    private static final String TAG = "VdsAgent";

    private VdsAgent() {
    }

    private static void track(String event, Object... args) {
        Log.d(TAG, event + " " + Arrays.toString(args));
    }

    public static void onClick(Object listener, View view) {
        track("onClick", listener, view);
    }

    public static void lambdaOnClick(View view) {
        track("lambdaOnClick", view);
    }

    public static void onItemClick(Object listener, Object parent, View view, int position, long id) {
        track("onItemClick", listener, parent, view, position, id);
    }

    public static void lambdaOnItemClick(Object parent, View view, int position, long id) {
        track("lambdaOnItemClick", parent, view, position, id);
    }

    public static void onItemSelected(Object listener, Object parent, View view, int position, long id) {
        track("onItemSelected", listener, parent, view, position, id);
    }

    public static void onCheckedChanged(Object listener, Object button, boolean checked) {
        track("onCheckedChanged", listener, button, checked);
    }

    public static void onSetViewVisibility(View view, int visibility) {
        track("onSetViewVisibility", view, visibility);
    }

    public static void onFragmentResume(Object fragment) {
        track("onFragmentResume", fragment);
    }

    public static void onFragmentPause(Object fragment) {
        track("onFragmentPause", fragment);
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        track("onFragmentHiddenChanged", fragment, hidden);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
        track("setFragmentUserVisibleHint", fragment, visible);
    }

    public static void showDialog(Object dialog) {
        track("showDialog", dialog);
    }

    public static void showDialogFragment(Object fragment, Object manager, String tag) {
        track("showDialogFragment", fragment, manager, tag);
    }

    public static void showToast(Object toast) {
        track("showToast", toast);
    }

    public static void loadUrl(Object webView, String url) {
        track("loadUrl", webView, url);
    }

    public static void setWebChromeClient(Object webView, Object client) {
        track("setWebChromeClient", webView, client);
    }

    public static void onProgressChangedStart(Object webView, int progress) {
        track("onProgressChangedStart", webView, progress);
    }

    public static void onProgressChangedEnd(Object webView, int progress) {
        track("onProgressChangedEnd", webView, progress);
    }

    public static void onNewIntent(Object activity, Intent intent) {
        track("onNewIntent", activity, intent);
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
        track("onBroadcastReceiver", receiver, context, intent);
    }

    public static void onServiceStartCommand(Object service, Intent intent, int flags, int startId) {
        track("onServiceStartCommand", service, intent, flags, startId);
    }

    public static void onLocationChanged(Object listener, Object location) {
        track("onLocationChanged", listener, location);
    }

    public static void onPendingIntentGetActivityShortBefore(Context context, int requestCode, Intent intent, int flags) {
        track("onPendingIntentGetActivityBefore", context, requestCode, intent, flags);
    }

    public static void onPendingIntentGetActivityShortAfter(Context context, int requestCode, Intent intent, int flags, Object pendingIntent) {
        track("onPendingIntentGetActivityAfter", context, requestCode, intent, flags, pendingIntent);
    }

    public static void onPendingIntentGetBroadcastBefore(Context context, int requestCode, Intent intent, int flags) {
        track("onPendingIntentGetBroadcastBefore", context, requestCode, intent, flags);
    }

    public static void onPendingIntentGetBroadcastAfter(Context context, int requestCode, Intent intent, int flags, Object pendingIntent) {
        track("onPendingIntentGetBroadcastAfter", context, requestCode, intent, flags, pendingIntent);
    }
}
