package app.playback5;

import app.player2.PlayerChannel;

/**
 * Adds nothing of its own; the player channel goes straight to QueueStateAdapter.
 */
public final class PassthroughAdapter extends QueueStateAdapter {

    public PassthroughAdapter(PlayerChannel channel) {
        super(channel);
    }
}
