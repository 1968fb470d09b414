/*
 * Unmutes a session. It reads the held volume from AudioState, clears the muted flag, tells every
 * mute listener the state is now false, and sets the player's volume to the held value.
 */
package app.player5;

import app.audio.AudioState;
import app.logging.Logger2;
import app.results.Coroutines;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UnmuteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;

    public UnmuteAction(PlayerSession playerSession, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnmuteAction(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnmuteAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        PlayerSession playerSession = player;
        AudioState audioState = playerSession.audioState;
        float f = audioState.volume;
        // A held volume of 0 counts as unset, so unmuting restores 1.0 instead of silence. For
        // example, a held 0.4 stays 0.4, while a held 0 becomes 1.0.
        if (f == 0.0f) {
            f = 1.0f;
        }
        Logger2.log(3, "VolumeMuteControl", "unmuteAndGetHeldVolume() = " + f, null);
        // The flag is cleared before the listeners run, so a listener that reads muted sees false.
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
        // meanwhile do not disturb the loop.
        audioState.muted.set(false);
        for (Function1 listener : (CopyOnWriteArrayList<Function1>) audioState.listeners) {
            listener.invoke(Boolean.FALSE);
        }
        // The volume is applied last, after every listener has returned.
        playerSession.player.setVolume(f);
        return Unit.INSTANCE;
    }
}
