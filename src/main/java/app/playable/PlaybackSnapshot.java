/*
 * Getter-only view of playback: selection, queue, playable, position in milliseconds, settings id,
 * speed and identity.
 */
package app.playable;

public interface PlaybackSnapshot {
    PlaybackSelection getSelection();
    
    PlaybackQueue getQueue();
    
    Playable getPlayable();
    
    long getPositionMs();
    
    ContentId getSettings();
    
    PlaybackSpeed getSpeed();
    
    Identifiable getIdentity();
}
