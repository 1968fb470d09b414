/*
 * Null-object Playable behind Playable.NONE: getId and toString return the same fixed marker text,
 * getSource returns null and getType returns StorageType.UNKNOWN.
 */
package app.playable;

import app.music.model.ArtistScreenState;
import app.music.model.StorageType;

public final class NullPlayable implements Playable {
    @Override
    public final String getId() {
        return "Playable.NONE";
    }
    
    @Override
    public final ArtistScreenState getSource() {
        return null;
    }
    
    @Override
    public final StorageType getType() {
        return StorageType.UNKNOWN;
    }
    
    @Override
    public final String toString() {
        return "Playable.NONE";
    }
}
