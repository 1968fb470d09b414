/*
 * Abstract CommandTag implementation with no members, left for subclasses to fill in.
 */
package app.command;

import app.protocol.CommandTag;

public abstract class AbstractCommandTypeJ implements CommandTag {
}
