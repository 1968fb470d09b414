package app.playable;

/** A request to prepare playback: PrepareWithOptions, or NoOpListener for none. */
public interface PrepareCommand {
}
