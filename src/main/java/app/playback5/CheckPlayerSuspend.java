/*
 * A two-argument suspend lambda that reports whether the provider's scope is an ExoPlayerAdapter.
 * It returns a boxed Boolean and never suspends. invoke uses create to make a fresh copy bound to
 * the given continuation, then runs that copy's body directly.
 */
package app.playback5;

import app.player4.PlayerProvider;

import engine.PlayerEngine;

import app.playback.ExoPlayerAdapter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class CheckPlayerSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlayerProvider player;

    public CheckPlayerSuspend(PlayerProvider playerProvider, Continuation continuation) {
        super(2, continuation);
        this.player = playerProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckPlayerSuspend(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is used only for the cast; the body starts with Unit as its input.
        return ((CheckPlayerSuspend)
                create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure. Otherwise the input value plays no part.
        kotlin.ResultKt.throwOnFailure(obj);
        // A non-null scope that is not a PlayerEngine throws ClassCastException. A null scope
        // passes the cast, and the check below then yields false.
        PlayerEngine playbackEngine = (PlayerEngine) player.scope;
        return playbackEngine instanceof ExoPlayerAdapter;
    }
}
