/*
 * Sets the playback speed of a session's player as a two-argument suspend block. invoke makes a
 * fresh copy through create and runs its invokeSuspend, which wraps the speed in
 * PlaybackParameters, hands it to the player and returns Unit.
 */
package app.player5;

import app.results.Coroutines;
import androidx.media3.common.PlaybackParameters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A suspend block that applies a playback speed rate to the player.
 */
public final class SetPlaybackSpeedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;
    public final float speed;

    public SetPlaybackSpeedAction(PlayerSession playerSession, float f, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
        this.speed = f;
    }

    /**
     * The scope argument is not used; the copy keeps this block's session and speed and differs
     * only in its continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetPlaybackSpeedAction(player, speed, continuation);
    }

    /**
     * The arguments are cast to CoroutineScope and Continuation, so a wrong type fails with
     * ClassCastException before the speed is touched.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetPlaybackSpeedAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        // The rate is wrapped in PlaybackParameters. Nothing here checks its range.
        player.player.setPlaybackParameters(new PlaybackParameters(speed));
        return Unit.INSTANCE;
    }
}
