/*
 * Tears down a PlayerSession. It drops pending metadata work and the session timer, unregisters
 * the tracked track, resets the loader, then empties and releases the playlist. Next it detaches
 * the binding listener, cancels playback, removes the error listener and releases the crossfading
 * player, and finally zeroes the state reporter's counter. Both listeners are removed before
 * release is called on the player.
 */
package app.player5;

import app.crossfade.CrossfadingExoPlayer;
import app.logging.Logger2;
import app.loudness.TrackRegistry;
import app.metadata.MetadataHolder;
import app.playbackcore.ThreadGuard;
import app.track.model.TrackId;
import app.playlist.PlaylistController;
import app.results.Coroutines;
import app.session.TimeConversions;
import app.tracking.TrackSession;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReleaseAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerSession player;

    public ReleaseAction(PlayerSession playerSession, Continuation continuation) {
        super(2, continuation);
        this.player = playerSession;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseAction(player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        PlayerSession playerSession = player;
        MetadataHolder metadataHolder = playerSession.metadata;
        metadataHolder.pendingTrack = null;
        // pendingTrack is cleared first and the metadata job is cancelled next, so no queued track
        // is left behind.
        kotlinx.coroutines.CoroutineScopeKt.cancel(metadataHolder.job, null);
        playerSession.sessionTimer.cancel();
        TrackSession trackSession = playerSession.clock;
        TrackId trackId = (TrackId) trackSession.current;
        // The id is unregistered only when one is set. current is cleared either way, so a second
        // release skips the registry.
        if (trackId != null) {
            TrackRegistry trackRegistry = (TrackRegistry) trackSession.registry;
            trackRegistry.entries.unregister(trackId);
        }
        trackSession.current = null;
        Logger2.log(3, "SharedPlayerImpl", "release()", null);
        DurationUnit timeUnit = DurationUnit.MILLISECONDS;
        // Both times are 0 ms converted through TimeConversions, so the loader receives a null
        // item and two zero times.
        long convert = TimeConversions.convert(0, timeUnit);
        long convert2 = TimeConversions.convert(0, timeUnit);
        playerSession.loader.update(null, convert, convert2);
        PlaylistLoader loader = playerSession.loader;
        // ThreadGuard.check runs before the playlist is cleared and released, and again before the
        // binding's listener is removed.
        ThreadGuard.check();
        PlaylistController playlist = loader.playlist;
        // The playlist is cleared before release, so release always runs on an empty playlist.
        playlist.clear();
        playlist.release();
        PlayerBinding playerBinding = playerSession.stateHolder;
        ThreadGuard.check();
        PlayerListener listener = playerBinding.listener;
        playerBinding.player.removeListener(listener);
        // cancelPlayback runs after the binding listener is gone but before the crossfading player
        // is released.
        PlayerSession.cancelPlayback(playerSession);
        CrossfadingExoPlayer crossfadingExoPlayer = playerSession.player;
        crossfadingExoPlayer.removeListener(playerSession.errorListener);
        crossfadingExoPlayer.release();
        ((AtomicInteger) playerSession.stateReporter.counter).set(0);
        return Unit.INSTANCE;
    }
}
