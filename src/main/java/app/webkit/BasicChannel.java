/*
 * A channel that always reports one fixed name.
 */
package app.webkit;

import app.channel.BaseChannel;

public final class BasicChannel extends BaseChannel {
    @Override
    public String getChannelName() {
        return "momo-basic";
    }
}
