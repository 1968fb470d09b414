/*
 * Produces one value per mode on each call: a KClass for modes 0 to 23, and for higher modes a
 * string, new model instances, a float or a SessionCommand. The registry files use instances of it
 * as keys, with ServiceFactory(0) in the queue source registry and modes 1 to 6 in the queue
 * descriptor registry.
 */
package app.registry

import android.os.Bundle
import androidx.media3.session.SessionCommand
import app.cache.CachedEntity
import app.request.Request as ChartEntity
import app.descriptor.AlbumDescriptor
import app.descriptor.PlaylistDescriptor
import app.feed.FeedEntity
import player.queue.PlayerQueueStateProvider as FmRadioQueue
import app.history.HistoryModel
import app.local.LocalEntity
import app.meta.MetaState
import app.mix.MixEntity
import app.podcast.PodcastDescriptor
import app.podcast.PodcastSource
import fmradio.FmRadioPlayable as RadioDescriptor
import fmradio.SharedPlaybackFmRadioEntity as RadioSource
import app.settings.PlayerSettings
import app.source.AlbumSource
import app.source.ArtistSource
import app.request.RequestId as PlaylistSource
import app.station.StationDescriptor
import app.track.TrackBatchEntity
import app.track.TrackCollectionEntity
import app.track.TrackEntity
import app.track.TrackListEntity
import app.entity.Payload as TrackPageEntity
import app.video.VideoDescriptor
import app.video.VideoSource
import app.wave.WaveQueue

class ServiceFactory(
    @JvmField val mode: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (mode) {
            // Each KClass is that of the imported type, not of its alias, so mode 0 yields
            // RequestId::class and mode 10 yields Payload::class.
            0 -> PlaylistSource::class
            1 -> PlaylistDescriptor::class
            2 -> PodcastDescriptor::class
            3 -> StationDescriptor::class
            4 -> VideoDescriptor::class
            5 -> RadioDescriptor::class
            6 -> AlbumDescriptor::class
            7 -> TrackEntity::class
            8 -> TrackListEntity::class
            9 -> TrackBatchEntity::class
            10 -> TrackPageEntity::class
            11 -> MixEntity::class
            12 -> ChartEntity::class
            13 -> RadioSource::class
            14 -> VideoSource::class
            15 -> AlbumSource::class
            16 -> PodcastSource::class
            17 -> FmRadioQueue::class
            18 -> WaveQueue::class
            19 -> ArtistSource::class
            20 -> FeedEntity::class
            21 -> LocalEntity::class
            22 -> CachedEntity::class
            23 -> TrackCollectionEntity::class
            // Modes 24 and 26 return the constant value itself rather than a class.
            24 -> "fm_radio_app"
            // Modes 25, 27, 28 and the fallback build a new object on each call, so two calls with
            // the same mode do not share an instance.
            25 -> HistoryModel()
            26 -> 1.0f
            27 -> PlayerSettings()
            28 -> MetaState()
            else -> SessionCommand("stubPrev", Bundle.EMPTY)
        }
}
