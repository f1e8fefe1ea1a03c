/*
 * Adds identifying headers to each outgoing OkHttp request before passing it down the chain.
 * intercept copies the request and attaches a SESSIONID cookie when the app user has a non-empty
 * session and the host matches. It then adds a custom User-Agent, the device id, mmuid and
 * channel, plus the WebView default user agent when BrowserHelper allows it. mmuid is computed
 * once and cached in GlobalState.currentTag, which later requests reuse. The chain is cast to
 * RealInterceptorChain throughout, so this must run where OkHttp passes that type.
 */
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

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class AddSessionId2CookiesInterceptor implements Interceptor {

  /**
   * Reads the system WebView's default user agent, so App.instance must already be set.
   */
  public static String browserUA() {
    return WebSettings.getDefaultUserAgent(App.instance);
  }

  /**
   * For example, this yields KAKAANDROID/<versionName> Android/<versionCode> (<model>; Android <os
   * release>; zh_CN; <channel>; <brand>). The number after the first Android/ is the app version
   * code, and the locale text is fixed.
   */
  public static String getUserAgent() {
    String versionName = KakaUtils.getVersionName();
    int versionCode = KakaUtils.getVersionCode();
    String channel = ChannelUtils.getChannel();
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
  public Response intercept(Interceptor.Chain chain) throws IOException {
    // newBuilder starts from a copy of the incoming request, so the original stays untouched and
    // all headers go onto the copy.
    Request.Builder requestBuilder = ((RealInterceptorChain) chain).request().newBuilder();

    User user = App.instance.getUser();
    if (user != null && !TextUtils.isEmpty(user.getSession())) {
      String host = ((RealInterceptorChain) chain).request().url().host();
      // Only these domains and their subdomains get the session cookie; other hosts never receive it.
      if (host.equals("imkaka.com") || host.endsWith(".imkaka.com")
          || host.equals("talvetra.com") || host.endsWith(".talvetra.com")) {
        StringBuilder sb = Utils.newBuilderString("SESSIONID=");
        sb.append(user.getSession());
        String session = sb.toString();
        // addHeader appends rather than replaces, so any Cookie header already on the request is
        // kept beside this one.
        requestBuilder.addHeader("Cookie", session);
      }
    }

    requestBuilder.addHeader("User-Agent", getUserAgent());

    String uuid = SDKInitHelper.loadDeviceId();
    requestBuilder.addHeader("Uuid-Device", uuid);

    String mmuid = GlobalState.currentTag;
    // The first request with no cached tag computes it from the device id; later requests skip
    // this call.
    if (mmuid == null || mmuid.length() == 0) {
      mmuid = MDevice.getmmuid(AppProcessUtils.appContext, uuid);
      GlobalState.currentTag = mmuid;
    }
    mmuid = GlobalState.currentTag;
    // OkHttp's addHeader rejects a null value, hence the empty-string fallback.
    requestBuilder.addHeader("mmuid", mmuid != null ? mmuid : "");
    requestBuilder.addHeader("channel", ChannelUtils.getChannel());

    if (BrowserHelper.shouldSendBrowserUa(App.instance, false)) {
      requestBuilder.addHeader("Browser-User-Agent", browserUA());
    }
    ChannelUtils.getChannel();
    Request request = requestBuilder.build();

    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    // Proceeds with the rebuilt request, reusing the chain's existing stream allocation and codec.
    return realChain.proceed(request, realChain.streamAllocation(), realChain.httpStream(), (okhttp3.internal.connection.RealConnection) realChain.connection());
  }
}
