/*
 * A channel whose name is set at construction and never changes afterwards; getChannelName returns
 * an empty string in place of a null name.
 */
package app.webkit;

import android.annotation.SuppressLint;

import app.channel.BaseChannel;

public final class NamedChannel extends BaseChannel {

    public final String channelName;

    public NamedChannel(String channelName) {
        super();
        this.channelName = channelName;
    }

    @SuppressLint("WrongConstant")
    @Override
    public String getChannelName() {
        String name = this.channelName;
        return name == null ? "" : name;
    }
}
