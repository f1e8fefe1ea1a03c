/*
 * Mutable settings for the share panel: channels, titles, tracking page and event, image path or
 * bitmap, and caption. position starts as TrackPage.UNKNOWN and url as an empty string.
 */
package app.share3;

import android.graphics.Bitmap;

import app.analytics.TrackEvent;
import app.analytics.TrackPage;

import java.util.List;

public final class ShareConfig {

    public List<? extends ShareMenu> channels;
    public String title;
    public String description;
    public TrackPage position = TrackPage.UNKNOWN;
    public TrackEvent action;
    public String url = "";
    public Bitmap bitmap;
    public boolean selected;
    public String caption;
}
