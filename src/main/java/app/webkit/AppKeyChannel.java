/*
 * Uses the App instance's getUid2 value as the channel's app key, and returns an empty string when
 * that value is null.
 */
package app.webkit;

import app.channel.KeyedChannel;

import com.lanredor.kaka.App;

public final class AppKeyChannel extends KeyedChannel {
    @Override
    public String getAppKey() {
        String uid = App.instance.getUid2();
        return uid == null ? "" : uid;
    }
}
