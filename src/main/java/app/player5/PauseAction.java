/*
 * Pauses playback by turning play-when-ready off on the crossfading player's primary player, then
 * calling resetFades on the crossfading wrapper. It logs pause() first, and invoke runs the body
 * immediately on a fresh instance.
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

public final class PauseAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;

    public PauseAction(PlayerSession player, Continuation continuation) {
        super(2, continuation);
        this.player = player;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PauseAction(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PauseAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before any player state changes.
        Coroutines.throwOnFailure(obj);
        Logger2.log(3, "SharedPlayerImpl", "pause()", null);
        CrossfadingExoPlayer crossfadingExoPlayer = player.player;
        // Only the primary player's play-when-ready is changed here. resetFades runs afterwards on
        // the wrapper itself.
        crossfadingExoPlayer.getPrimaryPlayer().player.setPlayWhenReady(false);
        crossfadingExoPlayer.resetFades();
        return Unit.INSTANCE;
    }
}
