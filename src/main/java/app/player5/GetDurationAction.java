/*
 * Suspend lambda bound to one PlayerSession. invoke builds a fresh instance through create and
 * runs its body at once, which reads a position from the player and returns it boxed as a Long.
 */
package app.player5;

import app.results.Coroutines;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GetDurationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;

    public GetDurationAction(PlayerSession playerSession, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetDurationAction(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance, so the captured session is shared but the coroutine
        // state is not.
        return ((GetDurationAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before the player is read.
        Coroutines.throwOnFailure(obj);
        // Returns currentPosition(false), the value PlayerQuerySupplier gives for any kind other than
        // 0.
        return Long.valueOf(player.currentPosition(false));
    }
}
