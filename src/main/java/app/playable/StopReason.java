package app.playable;

/** Why playback stopped; {@link Stop} carries it. */
public interface StopReason {
}
