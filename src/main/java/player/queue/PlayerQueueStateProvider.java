package player.queue;

import app.playback4.PlaybackStateProvider;

public interface PlayerQueueStateProvider extends PlaybackStateProvider {
    /**
     * Every implementer sees this same shared default state object.
     */
    public static final QueueStateDefault defaultState = QueueStateDefault.instance;
}
