/*
 * Starts playback by setting play-when-ready on the crossfading player's primary player, after
 * logging play(). Unlike PauseAction, it leaves the fades alone.
 */
package app.player5;

import app.crossfade.CrossfadingExoPlayer;
import app.logging.Logger2;
import app.results.Coroutines;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlayAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;

    public PlayAction(PlayerSession playerSession, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayAction(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a new instance via create and runs the body at once, so it returns Unit
        // instead of suspending.
        return ((PlayAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        Logger2.log(3, "SharedPlayerImpl", "play()", null);
        CrossfadingExoPlayer crossfadingExoPlayer = player.player;
        // Only the primary player is touched. Nothing here resets or starts a crossfade.
        crossfadingExoPlayer.getPrimaryPlayer().player.setPlayWhenReady(true);
        return Unit.INSTANCE;
    }
}
