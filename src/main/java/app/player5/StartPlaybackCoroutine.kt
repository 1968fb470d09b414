/*
 * Starts a playable in a session as a coroutine body. It records the playable on the state
 * reporter, the events accumulator (clearing its pending event) and the current-playable holder.
 * It then runs a seamless or plain switch on the player dispatcher. A TrackPlayable goes to
 * playTrackTask, while a StreamPlayable gets an HLS media source built from container services and
 * goes to playStreamTask. Both launch through the session store, and then the content listener
 * dispatches the callback.
 */
package app.player5

import android.net.Uri
import callbacks.PlaybackCallback
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import hls.HlsDataSourceProvider
import hls.HlsOverrides
import java.util.EnumSet
import types.TypeKeys as DiKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import media.MediaCache
import app.playback2.Playable
import playback.PlaybackIdentity
import app.media.PlayerDispatchers
import app.playback2.StreamPlayable
import app.playback2.TrackPlayable
import policy.RetryConfig
import policy.RetryPolicies
import retry.ConnectivityProvider
import retry.RetryOperation
import tasks.playStreamTask
import tasks.playTrackTask
import app.tracking2.PlayerTracker
import upstream.PlayerSourceFactory
import wrap.WrappingSourceFactory

fun startPlaybackTask(
    session: PlayerSession,
    playable: Playable,
    seamless: Boolean,
    position: Long?,
    flags: EnumSet<*>,
    callback: PlaybackCallback
): suspend CoroutineScope.() -> Unit = {
    session.stateReporter.playable = playable
    session.eventsAccumulator.currentPlayable = playable
    session.eventsAccumulator.pendingEvent = null
    val holder = session.currentPlayableHolder.value
    holder.playable.set(playable)
    if (seamless) {
        // withContext suspends until the switch task returns, so no playback task is launched
        // before the switch is over.
        withContext(PlayerDispatchers.get(), seamlessSwitchTask(session))
    } else {
        withContext(PlayerDispatchers.get(), switchTask(session))
    }
    when (playable) {
        is TrackPlayable -> {
            session.sessionStore.launchExclusive(playTrackTask(session, playable, position, flags))
        }
        is StreamPlayable -> {
            val playerDi = session.playerDi
            val hlsProvider = playerDi.container!!.get(DiKeys.of(HlsDataSourceProvider::class.java)) as HlsDataSourceProvider
            val cache = playerDi.container!!.get(DiKeys.of(MediaCache::class.java)) as MediaCache
            val identity = playerDi.container!!.get(DiKeys.of(PlaybackIdentity::class.java)) as PlaybackIdentity
            playerDi.container!!.get(DiKeys.of(RetryPolicies::class.java))
            playerDi.container!!.get(DiKeys.of(PlayerTracker::class.java))
            val sourceFactory = hlsProvider.createFactory(hlsProvider.config.value.source, null)
            val wrappedFactory = WrappingSourceFactory(9, sourceFactory, cache, false)
            val retryConfig = RetryPolicies.forOperation(RetryOperation.Play).config as RetryConfig
            val connectivityProvider = hlsProvider.di.container!!.get(DiKeys.of(ConnectivityProvider::class.java)) as ConnectivityProvider
            // Upstream loads use the cache-wrapped factory under the Play operation's retry
            // config, with connectivity taken from the HLS provider's own container.
            val dataSourceFactory = PlayerSourceFactory(connectivityProvider, session, wrappedFactory, retryConfig, 9)
            val factory = HlsMediaSource.Factory(dataSourceFactory)
            // HlsOverrides replaces the factory's default load-error handling policy.
            factory.setLoadErrorHandlingPolicy(HlsOverrides())
            val vsid = identity.session.vsid.value
            // appendQueryParameter keeps any existing query, encodes the value and adds vsid at
            // the end.
            val uri = Uri.parse(playable.uri.toString()).buildUpon().appendQueryParameter("vsid", vsid).build()
            val mediaSource = factory.createMediaSource(MediaItem.fromUri(uri))
            session.sessionStore.launchExclusive(playStreamTask(session, mediaSource, position, playable, flags))
        }
    }
    session.contentListener.dispatch(callback)
}

/** The start of [media]'s playback as one job, run on the player thread (see [startPlaybackTask]). */
class StartPlaybackCoroutine(
    private val session: PlayerSession,
    private val media: app.media.PlaybackMedia,
    private val seamless: Boolean,
    private val position: Long?,
    private val flags: EnumSet<*>,
    private val callback: PlaybackCallback,
) {
    /**
     * coroutineScope suspends until the body and any children launched in this scope finish; the
     * body runs with this scope as its receiver.
     */
    suspend fun run() = kotlinx.coroutines.coroutineScope {
        startPlaybackTask(session, media.toPlayable(), seamless, position, flags, callback)(this)
    }
}
