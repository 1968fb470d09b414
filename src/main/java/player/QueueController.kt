package player

import android.content.Context
import android.content.SharedPreferences
import artists.ArtistRepository
import controllers.LikesManager
import controllers.QualityPreferencesController
import controllers.QueueRestoreFromStorageHandler
import controllers.SimpleQueueCreator
import handlers.FetchQueueWaveErrorHandler
import handlers.QueueCheckAvailabilityHandler
import handlers.QueueDispatcher
import handlers.StationConfig
import lifecycle.ApplicationScope
import playlists.PlaylistsRepository
import repositories.AlbumRepository
import repositories.PlaybackRepository
import storage.LocalTrackRepository
import tracks.TrackRepository

/** The queue controller over the queue storage's DAOs and syncer (di4.DefinitionFactory 17). */
class QueueController(
    @JvmField val context: Context,
    @JvmField val applicationScope: ApplicationScope,
    @JvmField val commonDao: Any,
    @JvmField val stationDao: Any,
    @JvmField val syncer: Any,
    @JvmField val preferences: SharedPreferences,
    @JvmField val localTrackRepository: LocalTrackRepository,
    @JvmField val stationConfig: StationConfig,
    @JvmField val playbackRepository: PlaybackRepository,
    @JvmField val albumRepository: Lazy<AlbumRepository>,
    @JvmField val artistRepository: Lazy<ArtistRepository>,
    @JvmField val trackRepository: TrackRepository,
    @JvmField val playlistsRepository: PlaylistsRepository,
    @JvmField val likesManager: LikesManager,
    @JvmField val simpleQueueCreator: SimpleQueueCreator,
    @JvmField val qualityPreferencesController: QualityPreferencesController,
    @JvmField val queueRestoreFromStorageHandler: QueueRestoreFromStorageHandler,
    @JvmField val queueCheckAvailabilityHandler: QueueCheckAvailabilityHandler,
    @JvmField val queueDispatcher: QueueDispatcher,
    @JvmField val fetchQueueWaveErrorHandler: FetchQueueWaveErrorHandler,
)
