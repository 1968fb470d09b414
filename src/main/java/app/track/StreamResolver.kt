/*
 * Builds one playback engine for each item: an ExoPlayer whose audio sink runs a single scaling
 * processor, wrapped in a crossfading player and a PlayerSession. The shared services go into the
 * container once, at construction, so every session resolved later gets the same tracker, caches
 * and policies. The gain manager keeps each engine's processor under its audio session id and
 * gives it the current gain as soon as it is built.
 */
package app.track

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import app.analytics.AnalyticsSender
import app.analytics.AnalyticsSink
import app.audio.effects.GainProcessorsManager
import app.audio.effects.ScalingAudioProcessor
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

    /** The loudness effect's gain stages, one in each engine's audio sink (PlayerService's effect drives them). */
    val gainProcessors = GainProcessorsManager()

    init {
        // The registrations run once for each resolver, not once for each session. The HLS
        // provider is handed the container it is registered in.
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
        // The processor is created before the builder. The renderers factory's audio sink, built
        // later inside ExoPlayer, then captures this same instance.
        val processor = ScalingAudioProcessor()
        val exo = ExoPlayer.Builder(components.context, object : DefaultRenderersFactory(components.context) {
            override fun buildAudioSink(context: Context, floatOutput: Boolean, playbackParams: Boolean): AudioSink =
                DefaultAudioSink.Builder(context).setAudioProcessors(arrayOf(processor)).build()
        }).build()
        // The new processor takes the manager's current gain at once. It is then filed under this
        // engine's audio session id so that later gain changes reach it.
        gainProcessors.applyGain(processor)
        gainProcessors.processors[exo.audioSessionId] = processor
        val player = CrossfadingExoPlayer(
            { CrossfadePlayer(exo, VolumeFadeProcessor()) }, flowOf(Unit), MutableStateFlow(null), {}, PlayerDispatchers.get(),
        )
        @Suppress("UNCHECKED_CAST")
        val content = primary as MutableSharedFlow<Any?>
        // Each content change the session reports is offered to primary with tryEmit, which never
        // suspends. If the flow cannot take the value without suspending, the value is dropped.
        val session = PlayerSession(playerDi, player, PlayerOptions(), ContentListener { content.tryEmit(it) })
        player.setMediaItem(MediaItem.fromUri(item.uri))
        // The item's stream is the source the session's states and errors are reported for.
        val playable = StreamPlayable(item.uri)
        // These are set after setMediaItem and before the session is returned, so the caller never
        // gets a session without its source.
        session.stateReporter.playable = playable
        session.eventsAccumulator.currentSource = playable
        return session
    }
}
