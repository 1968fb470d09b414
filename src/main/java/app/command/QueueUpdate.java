package app.command;

/** What a queue command (previous, skip) yields for the active queue; handed on in a ValueResult. */
public interface QueueUpdate {
}
