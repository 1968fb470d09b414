package screen.flow;

import app.container.ContainerState;
import kotlin.coroutines.Continuation;
import app.core.StateFlowHolder;
import kotlin.Unit;
import app.coroutine3.SuspendLambda;
import app.function.Function2;
import app.result.Coroutines;
import app.scope.Scope;

public final class MediaItemObserver extends SuspendLambda implements Function2 {

    public final StoreHolder player;

    public MediaItemObserver(Continuation continuation, StoreHolder storeHolder) {
        super(2, continuation);
        this.player = storeHolder;
    }

    /**
     * The scope argument is not stored, so each copy holds only the player.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaItemObserver(continuation, this.player);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MediaItemObserver mediaItemObserver = (MediaItemObserver) create((Scope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mediaItemObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        ((ContainerState) ((StateFlowHolder) this.player.stateFlow).getValue()).getClass();
        return Unit.INSTANCE;
    }
}
