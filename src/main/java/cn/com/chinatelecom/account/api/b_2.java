/*
 * Runnable that hands a callback string to ejsBridge.callbackPreCodeParams in the bridge's
 * WebView, quoted as a single-quoted JavaScript literal after escaping. Nothing runs without a
 * WebView, and a null bridge makes run throw NullPointerException on its first field access.
 */
package cn.com.chinatelecom.account.api;

import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public final class b_2 implements Runnable {

    public CtAccountJsBridge b;
    public String a;

    public b_2(CtAccountJsBridge ctAccountJsBridge, String callbackString) {
        b = ctAccountJsBridge;
        a = callbackString;
    }

    @Override
    public void run() {
        String str;
        if (b.mWebView != null) {

            WebView webView = b.mWebView;
            // A null a comes back null from escapeJsString, so the script passes the text null in
            // quotes.
            String js = "javascript:" + "ejsBridge.callbackPreCodeParams('" + escapeJsString(a) + "'" + ")";
            webView.loadUrl(js);
            VdsAgent.loadUrl(webView, js);
        } else if (b.callback != null) {

            // 没有 WebView 时只拼出脚本，不执行
            str = "javascript:ejsBridge.callbackPreCodeParams('" + escapeJsString(a) + "')";

        }
    }

    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Backslash, both quote kinds, percent, angle brackets, control characters and the two
            // Unicode separators are never emitted raw, so the value cannot close the literal or
            // break the script line.
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                // Each matched character becomes backslash, u and four lowercase hex digits. A
                // newline (0x0a) becomes the six characters backslash, u, 0, 0, 0, a.
                sb.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
