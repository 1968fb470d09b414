/*
 * Passes a ResourceProvider to QueueStateAdapter and keeps a Channel alongside it.
 */
package app.playback5;

import app.channel.Channel;
import app.resource.ResourceProvider;

public final class ChannelAdapter extends QueueStateAdapter {

    public final Channel channel;

    public ChannelAdapter(ResourceProvider sourceStore, Channel channel) {
        super(sourceStore);
        this.channel = channel;
    }
}
