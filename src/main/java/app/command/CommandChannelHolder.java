package app.command;

import app.channel.Channel;
import app.factory.ChannelFactory;
import app.protocol.Command;

public final class CommandChannelHolder implements Command {
    public final Channel channel;

    public final Channel commandChannel;

    /**
     * Both fields point to the same Channel, so sending through either one reaches one queue.
     */
    public CommandChannelHolder() {
        Channel channel = ChannelFactory.create(-1, 0, 6);
        this.channel = channel;
        this.commandChannel = channel;
    }
}
