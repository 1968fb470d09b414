/*
 * Abstract base for Command implementations; it adds no members of its own.
 */
package app.command;

import app.protocol.Command;

public abstract class AbstractCommand implements Command {
}
