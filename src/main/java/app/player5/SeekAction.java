/*
 * Seeks the session's crossfading player to a position fixed at construction. It first marks the
 * metadata holder as seeking and logs seekTo(position).
 */
package app.player5;

import app.logging.Logger2;
import app.results.Coroutines;
import app.text.StringBuilderUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SeekAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;
    public final long position;

    public SeekAction(PlayerSession playerSession, long j, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
        this.position = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies both the session and the position into the new instance, so every run
        // seeks to the same value.
        return new SeekAction(player, position, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        PlayerSession playerSession = player;
        // seeking is already true when seekTo is called. Nothing in this action sets it back to
        // false.
        playerSession.metadata.seeking = true;
        Logger2.log(3, "SharedPlayerImpl", StringBuilderUtils.appendToString(new StringBuilder("seekTo("), this.position, ")"), null);
        playerSession.player.seekTo(this.position);
        return Unit.INSTANCE;
    }
}
