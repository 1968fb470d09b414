/*
 * Command that creates one conflated coroutine channel and exposes it through two fields.
 */
package app.command;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import app.protocol.Command;

public final class CommandChannelHolder implements Command {
    public final Channel channel;

    public final Channel commandChannel;

    public CommandChannelHolder() {
        Channel channel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
        this.channel = channel;
        // Both fields hold the same channel instance. With Channel.CONFLATED a new send replaces
        // any element not yet received, so a receiver sees only the latest.
        this.commandChannel = channel;
    }
}
