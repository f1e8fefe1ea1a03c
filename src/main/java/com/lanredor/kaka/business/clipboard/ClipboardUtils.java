/*
 * Static wrappers over the system ClipboardManager, which is fetched from the app context on every
 * call. copy writes a labelled plain-text clip. paste returns the first item's text or an empty
 * string. clear overwrites the primary clip with empty plain text. The three methods share no
 * state other than the system clipboard itself.
 */
package com.lanredor.kaka.business.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.util.process.AppProcessUtils;

public class ClipboardUtils {

    public static void copy(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) AppProcessUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * The method is synchronized on the class. A missing manager, no primary clip, a missing
     * description, a non-plain-text MIME type, an empty first item or any exception all yield ""
     * rather than null, so callers test the result with TextUtils.isEmpty.
     */
    public synchronized static String paste() {
        try {
            ClipboardManager cm = (ClipboardManager) AppProcessUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) return "";
            final CharSequence text;
            final ClipDescription description = cm.getPrimaryClipDescription();

            if (!cm.hasPrimaryClip() || description == null) return "";

            // Only clips described as text/plain are read. Any other MIME type falls through to
            // the final "".
            if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData data = cm.getPrimaryClip();
                if (data == null) {
                    return "";
                }
                // Only the first item is read; any further items in the clip are ignored.
                ClipData.Item item = data.getItemAt(0);
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    text = item.getText();
                    return text.toString();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void clear() {
        ClipboardManager clipboard = (ClipboardManager) AppProcessUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null) {
            return;
        }
        // When a clip exists, it is set again and then replaced by an empty plain-text clip. After
        // this, paste returns "".
        clipboard.setPrimaryClip(clip);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
    }

}
