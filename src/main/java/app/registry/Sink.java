/*
 * Accepts a PlayerQueueStateProvider through a single write method that returns nothing.
 */
package app.registry;

import player.queue.PlayerQueueStateProvider;

public interface Sink {
    public void write(PlayerQueueStateProvider stateProvider);
}
