/*
 * Stores a requested volume in the session's AudioState and applies it to the player unless the
 * audio is muted. invoke creates a fresh copy and runs the body directly.
 */
package app.player5;

import app.audio.AudioState;
import app.logging.Logger2;
import app.results.Coroutines;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicBoolean;

public final class HoldVolumeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;
    public final float volume;

    public HoldVolumeAction(PlayerSession playerSession, float f, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
        this.volume = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HoldVolumeAction(player, volume, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HoldVolumeAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        PlayerSession playerSession = player;
        AudioState audioState = playerSession.audioState;
        AtomicBoolean muted = audioState.muted;
        // canUpdate is simply the negation of the muted flag at this moment. It is only logged,
        // and the flag is read again before the volume is applied.
        boolean z = !muted.get();
        Logger2.log(3, "VolumeMuteControl", "holdVolumeAndGetCanUpdate(volume=" + this.volume + ") = " + z, null);
        // The volume is held even while muted. UnmuteAction later reads this field, and falls back
        // to 1.0 when it holds 0.
        audioState.volume = this.volume;
        if (!muted.get()) {
            // Skipped while muted, so the player stays at its current volume until unmute applies
            // the held value.
            playerSession.player.setVolume(this.volume);
        }
        return Unit.INSTANCE;
    }
}
