/*
 * A channel that always reports one fixed name, different from BasicChannel's.
 */
package app.webkit;

import app.channel.BaseChannel;

public final class WebChannel extends BaseChannel {
    @Override
    public String getChannelName() {
        return "momo-web";
    }
}
