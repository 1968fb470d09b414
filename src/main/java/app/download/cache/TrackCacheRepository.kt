package app.download.cache

import app.track.model.TrackId
import app.trackcache.TrackCacheStorage
import cachemodel.CachedTrack
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import playback.action.PlaybackOwner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

/**
 * The repository of cached tracks that the playback components hand out (StateHolder,
 * PlaybackActionRepository): the current user's rows in [storage], the tracks downloading now, and
 * the follow-up work queued on [executor] when rows are removed.
 */
class TrackCacheRepository(
    val storage: TrackCacheStorage,
    val userIdProvider: PlaybackOwner.UserSession,
    val executor: Executor = Dispatchers.IO.asExecutor(),
    val analytics: Analytics = Analytics(),
) {
    /** The tracks whose download runs now, by id; read and changed under [DownloadingTracks.lock]. */
    val downloadingTracks = DownloadingTracks()

    /** Told of the rows each removal deleted (RepositoryTask kind 6). */
    val removalListeners = CopyOnWriteArrayList<(List<CachedTrack>) -> Unit>()

    class DownloadingTracks {
        val lock = ReentrantLock()
        val tracks = HashMap<TrackId, Any?>()
    }

    /** The cache's analytics events, sent through AppMetrica's reporter. */
    class Analytics {
        val reporter: AppMetrica get() = AppMetrica
    }
}
