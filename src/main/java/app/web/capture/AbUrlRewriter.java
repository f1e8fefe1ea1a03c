package app.web.capture;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a page in an A/B variant: adds the variant as the "_ab" query parameter.
 */
public final class AbUrlRewriter {
    private AbUrlRewriter() {
    }

    /**
     * An empty url gives null, and an empty ab returns url unchanged. An existing "_ab" stays, and
     * a second one is appended.
     */
    public static String rewrite(String url, String ab) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (TextUtils.isEmpty(ab)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("_ab", ab).build().toString();
    }
}
