/*
 * Builds a diagnostic report when a view operation fails with a RuntimeException whose message
 * mentions "recycled". The report holds the message, the view's class and resource name, then up
 * to seven ancestors, one per line. It goes to CrashHelper.reportError and, on debug builds, to
 * the log; then the caller's fallback action runs.
 */
package com.lanredor.kaka.widgets.v.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.lanredor.kaka.util.CrashHelper;
import com.lanredor.kaka.util.LogUtils;
import com.lanredor.kaka.util.UtilSDk;

import rx.functions.Action0;

public class BitmapRecycledUtils {
    /**
     * Writes one line per view; getResourceName throws for an id with no resource entry, and the
     * caller's catch absorbs that, dropping the report.
     */
    private static void appendViewInfo(StringBuilder out, View v, Resources res) {
        out.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            out.append(", id: ").append(res.getResourceName(v.getId()));
        }
        out.append("\n");
    }

    public static void checkBitmapRecycledReason(View v, Throwable e, Action0 openFailedAction) {
        if (e instanceof RuntimeException) {
            String message = ((RuntimeException) e).getMessage();
            Resources res = v.getResources();
            try {
                if (!TextUtils.isEmpty(message) && message.contains("recycled")) {
                    StringBuilder sb = new StringBuilder(message);
                    sb.append("\n");
                    appendViewInfo(sb, v, res);
                    ViewParent ancestor = v.getParent();
                    // Caps the walk at seven ancestors; it also stops at the first parent that is
                    // not a View, such as the view root.
                    int level = 7;
                    while (level > 0 && ancestor instanceof View) {
                        level -= 1;
                        View ancestorView = (View) ancestor;
                        appendViewInfo(sb, ancestorView, res);
                        ancestor = ancestorView.getParent();
                    }
                    CrashHelper.reportError(new RuntimeException(sb.toString()));
                    if (UtilSDk.DEBUG_BUILD) {
                        LogUtils.e("BitmapRecycledUtils", sb.toString());
                    }
                }
            } catch (Throwable ignore) {

            }
            // Runs for every RuntimeException, whether or not the message matched or the report
            // failed; other Throwables skip it.
            openFailedAction.call();
        }
    }
}
