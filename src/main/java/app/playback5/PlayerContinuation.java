package app.playback5;

import app.player4.PlayerProvider;

import app.player2.PlaybackEngine;

import rc.c_2;

/**
 * Saved state for a suspended PlayerProvider.replacePlayer; state, queue, player and active keep
 * values across the suspension.
 */
public final class PlayerContinuation extends c_2 {

    public final PlayerProvider owner;

    public Object value;
    public int label;

    public PlaybackEngine state;
    public PlaybackEngine queue;

    public PlayerProvider player;
    public boolean active;

    public PlayerContinuation(PlayerProvider owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object k(Object value) {
        this.value = value;
        // The top bit of label is set, then replacePlayer is re-entered with null, null and false
        // plus this continuation.
        this.label |= Integer.MIN_VALUE;
        return PlayerProvider.replacePlayer(owner, null, null, false, this);
    }
}
