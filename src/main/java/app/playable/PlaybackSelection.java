package app.playable;

/** What a snapshot's current playable was picked by; PlayableSelected is one such. */
public interface PlaybackSelection {
}
