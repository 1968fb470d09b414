package app.player5;

import app.results.Coroutines;
import androidx.media3.common.PlaybackParameters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A suspend block that applies a float to the player regardless of mute state.
 */
public final class SetVolumeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;
    public final float volume;

    public SetVolumeAction(PlayerSession playerSession, float f, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
        this.volume = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetVolumeAction(player, volume, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetVolumeAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        // The float is wrapped in m0_2 for setPlaybackParameters. Nothing here checks its range.
        player.player.setPlaybackParameters(new PlaybackParameters(volume));
        return Unit.INSTANCE;
    }
}
