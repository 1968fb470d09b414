package app.track

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.AnalyticsSender
import app.analytics.AnalyticsSink
import app.crossfade.CrossfadePlayer
import app.crossfade.CrossfadingExoPlayer
import app.crossfade.VolumeFadeProcessor
import app.media.PlayerDispatchers
import app.playback2.LaunchTrackMetricsHelper
import app.playback2.StreamPlayable
import app.playback5.PlaybackComponents
import app.player2.PlaybackItem
import app.player5.ConfigFlag
import app.player5.PlayerSession
import app.tracking2.PlayerTracker
import app.tracking2.ReportingEventSink
import current.CurrentPlayableHolder
import hls.HlsDataSourceProvider
import media.MediaCache
import playback.PlaybackIdentity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import listener.ContentListener
import player.setup.PlayerOptions
import policy.RetryPolicies
import retry.ConnectivityProvider

/**
 * Resolves a playback item into a player session: an ExoPlayer over the components' context, set
 * to the item's stream. [playerDi] is the session's container, shared by every session it resolves.
 */
class StreamResolver(val components: PlaybackComponents) {
    val playerDi = ConfigFlag(false)

    init {
        playerDi.initialize {
            bind(PlayerTracker::class).registerInstance(PlayerTracker(ReportingEventSink(components.eventReporter), false, null, null, null))
            bind(ConnectivityProvider::class).registerInstance(ConnectivityProvider())
            bind(CurrentPlayableHolder::class).registerInstance(CurrentPlayableHolder())
            bind(RetryPolicies::class).registerInstance(RetryPolicies())
            bind(AnalyticsSink::class).registerInstance(components.analytics)
            bind(LaunchTrackMetricsHelper::class).registerInstance(components.analytics.launchMetrics)
            bind(AnalyticsSender::class).registerInstance(AnalyticsSender())
            bind(HlsDataSourceProvider::class).registerInstance(HlsDataSourceProvider(components.context, playerDi))
            bind(MediaCache::class).registerInstance(MediaCache())
            bind(PlaybackIdentity::class).registerInstance(PlaybackIdentity())
        }
    }

    /** Builds the session on the calling (player) thread; content changes go to [primary]. */
    fun resolve(primary: MutableSharedFlow<*>, item: PlaybackItem): PlayerSession {
        val exo = ExoPlayer.Builder(components.context).build()
        val player = CrossfadingExoPlayer(
            { CrossfadePlayer(exo, VolumeFadeProcessor()) }, flowOf(Unit), MutableStateFlow(null), {}, PlayerDispatchers.get(),
        )
        @Suppress("UNCHECKED_CAST")
        val content = primary as MutableSharedFlow<Any?>
        val session = PlayerSession(playerDi, player, PlayerOptions(), ContentListener { content.tryEmit(it) })
        player.setMediaItem(MediaItem.fromUri(item.uri))
        // The item's stream is the source the session's states and errors are reported for.
        val playable = StreamPlayable(item.uri)
        session.stateReporter.playable = playable
        session.eventsAccumulator.currentSource = playable
        return session
    }
}
