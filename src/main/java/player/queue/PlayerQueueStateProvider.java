/*
 * Extends PlaybackQueue with a shared default state that is implicitly static and final.
 */
package player.queue;

import app.playback4.PlaybackQueue;

public interface PlayerQueueStateProvider extends PlaybackQueue {
    public static final QueueStateDefault defaultState = QueueStateDefault.instance;
}
