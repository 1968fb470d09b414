/*
 * Stops playback for a session. It clears the pending metadata track, cancels playback,
 * unregisters the current track from its registry, and finally turns play-when-ready off through
 * the crossfading player's internal setter. Unlike ReleaseAction, it leaves the playlist, the
 * listeners and the player itself in place.
 */
package app.player5;

import app.crossfade.CrossfadingExoPlayer;
import app.logging.Logger2;
import app.loudness.TrackRegistry;
import app.track.model.TrackId;
import app.results.Coroutines;
import app.tracking.TrackSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;

    public StopAction(PlayerSession playerSession, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopAction(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        PlayerSession playerSession = player;
        // pendingTrack is cleared, but unlike release, the metadata job is not cancelled.
        playerSession.metadata.pendingTrack = null;
        Logger2.log(3, "SharedPlayerImpl", "stop()", null);
        // cancelPlayback runs before the track is unregistered, which is the reverse of
        // ReleaseAction's order.
        PlayerSession.cancelPlayback(playerSession);
        CrossfadingExoPlayer crossfadingExoPlayer = playerSession.player;
        TrackSession trackSession = playerSession.clock;
        TrackId trackId = (TrackId) trackSession.current;
        // Only a set id is unregistered. current is nulled in both cases, so a repeated stop
        // leaves the registry untouched.
        if (trackId != null) {
            TrackRegistry trackRegistry = (TrackRegistry) trackSession.registry;
            trackRegistry.entries.unregister(trackId);
        }
        trackSession.current = null;
        // Play-when-ready ends up false through the internal setter.
        crossfadingExoPlayer.setPlayWhenReadyInternal(false);
        return Unit.INSTANCE;
    }
}
