/*
 * Empties the session's playlist through its PlaylistLoader without releasing it, unlike
 * ReleaseAction. The thread guard is checked first.
 */
package app.player5;

import app.playbackcore.ThreadGuard;
import app.results.Coroutines;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetPlaylistAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;

    public ResetPlaylistAction(PlayerSession playerSession, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetPlaylistAction(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh instance through create and runs the body directly, returning Unit.
        return ((ResetPlaylistAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        PlaylistLoader loader = player.loader;
        // The guard check comes before the clear, matching ReleaseAction, which also checks before
        // touching loader.playlist.
        ThreadGuard.check();
        loader.playlist.clear();
        return Unit.INSTANCE;
    }
}
