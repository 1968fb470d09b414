package app.playback5;

import app.player4.PlayerProvider;

import app.player2.PlaybackEngine;

import app.playback.ExoPlayerAdapter;

import pc.d_2;

import rc.j;

import yc.n_2;

/**
 * Two-argument suspend block that reports whether the provider's current engine is an
 * ExoPlayerAdapter.
 */
public final class CheckPlayerSuspend extends j implements n_2 {

    public final PlayerProvider player;

    public CheckPlayerSuspend(PlayerProvider playerProvider, d_2 continuation) {
        super(2, continuation);
        this.player = playerProvider;
    }

    @Override
    public final d_2 b(Object obj, d_2 continuation) {
        // Returns a fresh instance bound to the new continuation, so each invocation has its own
        // state.
        return new CheckPlayerSuspend(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is used only for the cast; the body starts with kc.z_2.a as its input.
        return ((CheckPlayerSuspend)
                b((Rd.z_2) obj, (d_2) obj2))
                .k(kc.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        n7.a_2.n(obj);
        PlaybackEngine playbackEngine = player.engine;
        // The engine is read when the body runs; the result is false for a null engine or any
        // other type.
        return playbackEngine instanceof ExoPlayerAdapter;
    }
}
