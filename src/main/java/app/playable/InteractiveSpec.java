package app.playable;

/** Says which user action started a playback step; InteractiveAction names it by a string. */
public interface InteractiveSpec {
}
