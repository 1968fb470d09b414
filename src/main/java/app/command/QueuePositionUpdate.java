package app.command;

/** What the set-queue-position command yields for the active queue; handed on in a ValueResult. */
public interface QueuePositionUpdate {
}
