/*
 * Stateless CommandTag marker reached through its one shared INSTANCE.
 */
package app.command;

import app.protocol.CommandTag;

public final class CommandTypeD implements CommandTag {
    public static final CommandTypeD INSTANCE = new CommandTypeD();
}
