package app.playable;

public interface Identifiable {
    /**
     * getId returns a PlaybackSettings, not a string identifier.
     */
    PlaybackSettings getId();
}
