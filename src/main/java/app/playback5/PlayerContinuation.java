/*
 * Holds the state of a suspended PlayerProvider.replacePlayer call. invokeSuspend stores the
 * resumed value and sets the sign bit of label, then calls the static replacePlayer with the
 * owner, null, null, false and itself. The two engine fields, player and active carry the call's
 * state across the suspension.
 */
package app.playback5;

import app.player4.PlayerProvider;

import engine.PlayerEngine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlayerContinuation extends ContinuationImpl {

    public final PlayerProvider owner;

    public Object value;
    public int label;

    public PlayerEngine state;
    public PlayerEngine queue;

    public PlayerProvider player;
    public boolean active;

    public PlayerContinuation(PlayerProvider owner, Continuation<Object> continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.label |= Integer.MIN_VALUE;
        return PlayerProvider.replacePlayer(owner, null, null, false, this);
    }
}
