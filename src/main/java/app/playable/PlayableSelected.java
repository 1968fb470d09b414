/*
 * Stateless singleton selection marker: equals accepts any PlayableSelected instance, so the fixed
 * hashCode stays consistent with it.
 */
package app.playable;

public final class PlayableSelected implements PlaybackSelection {
    public static final PlayableSelected INSTANCE = new PlayableSelected();
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayableSelected)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1090069968;
    }

    public final String toString() {
        return "PlayableSelected";
    }
}
