package app.protocol;

/** Marks a command of the player queue protocol. */
public interface Command {
}
