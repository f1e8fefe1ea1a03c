package com.lanredor.kaka.network;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.util.KakaUtils;
import app.util.process.AppProcessUtils;
import app.util2.Utils;
import app.util3.BrowserHelper;
import app.util3.GlobalState;

import com.lanredor.kaka.App;
import com.lanredor.kaka.sdk.SDKInitHelper;
import com.talvetra.hdata.android.MDevice;

import java.io.IOException;

import n.e0;
import n.g0;
import n.k0.h.g_2;
import n.y;

/**
 * Adds session cookie, client identity and device headers to every outgoing request before passing
 * it down the chain.
 */
public class AddSessionId2CookiesInterceptor implements y {

  public static String browserUA() {
    return WebSettings.getDefaultUserAgent(App.instance);
  }

  public static String getUserAgent() {
    String versionName = KakaUtils.getVersionName();
    int versionCode = KakaUtils.getVersionCode();
    String channel = ChannelUtils.getChannel();
    // Built fresh per call, so a channel set later by init is picked up; the locale part is fixed
    // to zh_CN.
    return "KAKAANDROID/"
        + versionName
        + " Android/"
        + versionCode
        + " ("
        + KakaUtils.getModel()
        + "; Android "
        + Build.VERSION.RELEASE
        + "; zh_CN; "
        + channel
        + "; "
        + KakaUtils.getBrand()
        + ")";
  }

  @Override
  public g0 intercept(y.a chain) throws IOException {
    e0.a requestBuilder = new e0.a(((g_2) chain).e);

    User user = App.instance.getCurrentUser();
    // Skipped when no user is signed in or the session is empty, so no empty SESSIONID cookie is
    // sent.
    if (user != null && !TextUtils.isEmpty(user.getSession())) {
      String host = ((g_2) chain).e.a_4.d;
      // Only hosts ending in these suffixes get the session cookie; other hosts never receive it.
      if (host.endsWith("imkaka.com") || host.endsWith("talvetra.com")) {
        StringBuilder sb = Utils.newBuilderString("SESSIONID=");
        sb.append(user.getSession());
        String session = sb.toString();
        requestBuilder.c.a("Cookie", session);
      }
    }

    requestBuilder.c.a("User-Agent", getUserAgent());

    String uuid = SDKInitHelper.loadDeviceId();
    requestBuilder.c.a("Uuid-Device", uuid);

    // The mmuid is computed once and cached in GlobalState; an empty cached value is treated like
    // null and recomputed.
    String mmuid = GlobalState.currentTag;
    if (mmuid == null || mmuid.length() == 0) {
      mmuid = MDevice.getmmuid(AppProcessUtils.appContext, uuid);
      GlobalState.currentTag = mmuid;
    }
    mmuid = GlobalState.currentTag;
    // Falls back to an empty string so the header is always present even if no mmuid could be
    // produced.
    requestBuilder.c.a("mmuid", mmuid != null ? mmuid : "");
    requestBuilder.c.a("channel", ChannelUtils.getChannel());

    // The WebView user agent is sent only when the helper allows it, since fetching it needs the
    // app context.
    if (BrowserHelper.shouldSendBrowserUa(App.instance, false)) {
      requestBuilder.c.a("Browser-User-Agent", browserUA());
    }
    ChannelUtils.getChannel();
    e0 request = requestBuilder.a();

    g_2 realChain = (g_2) chain;
    // Proceeds with the rebuilt request, reusing the chain's existing b and c arguments.
    return realChain.b(request, realChain.b, realChain.c);
  }
}
