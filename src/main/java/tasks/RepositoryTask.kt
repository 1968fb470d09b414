package tasks

import app.download.cache.TrackCacheRepository
import cachemodel.CachedTrack

/** Follow-up work of the track-cache repository; kind 6 tells its removal listeners of [tracks]. */
class RepositoryTask(
    private val tracks: List<CachedTrack>,
    private val kind: Int,
    private val repository: TrackCacheRepository,
) : Runnable {
    override fun run() {
        for (listener in repository.removalListeners) listener(tracks)
    }
}
