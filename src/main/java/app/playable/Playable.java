/*
 * Contract for items with an id, source and storage type; NONE supplies a shared placeholder.
 */
package app.playable;

import app.music.model.ArtistScreenState;
import app.music.model.StorageType;

public interface Playable {
    public static final NullPlayable NONE = new NullPlayable();
    
    String getId();
    
    ArtistScreenState getSource();
    
    StorageType getType();
}
