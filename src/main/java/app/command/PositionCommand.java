/*
 * CommandTag that carries a single int position, fixed at construction.
 */
package app.command;

import app.protocol.CommandTag;

public final class PositionCommand implements CommandTag {
    public final int position;

    public PositionCommand(int i) {
        this.position = i;
    }
}
