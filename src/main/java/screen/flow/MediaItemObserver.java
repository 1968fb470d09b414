/*
 * Suspend lambda over a StoreHolder that reads the holder's current player state once. create
 * builds a fresh instance with the same holder, and invoke runs that instance's body at once and
 * returns Unit. The body casts stateFlow's current value to PlayerStateSnapshot, so a value of
 * another type throws ClassCastException and a null value throws NullPointerException at getClass.
 */
package screen.flow;

import app.playerstate.PlayerStateSnapshot;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.results.Coroutines;
import kotlinx.coroutines.CoroutineScope;

public final class MediaItemObserver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StoreHolder player;

    public MediaItemObserver(Continuation continuation, StoreHolder storeHolder) {
        super(2, continuation);
        this.player = storeHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaItemObserver(continuation, this.player);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or this cast throws; create then ignores it.
        MediaItemObserver mediaItemObserver = (MediaItemObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mediaItemObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        ((PlayerStateSnapshot) ((StateFlow) this.player.stateFlow).getValue()).getClass();
        // Returns Unit without suspending, so one invokeSuspend call finishes the body.
        return Unit.INSTANCE;
    }
}
