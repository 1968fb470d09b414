package app.playable;

/** The load stage of a queue; Preparing is the stage before it is ready. */
public interface LoadState2 {
}
