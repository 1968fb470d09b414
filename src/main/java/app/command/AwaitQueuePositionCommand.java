/*
 * Command that carries one int queue position and compares by value. Two instances are equal, and
 * hash alike through Integer.hashCode, exactly when their positions match.
 */
package app.command;

import app.lambda.Messages;
import app.protocol.Command;

public final class AwaitQueuePositionCommand implements Command {
    public final int position;

    public AwaitQueuePositionCommand(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AwaitQueuePositionCommand)) {
            return false;
        }
        AwaitQueuePositionCommand awaitQueuePositionCommand = (AwaitQueuePositionCommand) obj;
        return this.position == awaitQueuePositionCommand.position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // The position text comes from Messages.format with a QueuePosition( prefix and a )
        // suffix, nested inside the outer AwaitQueuePositionCommand( wrapper.
        return "AwaitQueuePositionCommand(position=" + Messages.format(this.position, "QueuePosition(position=", ")") + ")";
    }
}
