package app.playback.action

import app.actions.QueueAction
import app.adapters.DependencyAdapter
import app.di4.ScopeRef
import app.download.cache.TrackCacheRepository
import app.hosts.HostSelector
import app.queue.QueueReader
import app.queue.QueueStore

/** The playback actions over the library, the queue and the track cache; later lookups go through [scope]. */
class PlaybackActionRepository(
    @JvmField val library: Any?,
    @JvmField val queueAction: QueueAction,
    @JvmField val reports: DependencyAdapter,
    @JvmField val scope: ScopeRef,
    @JvmField val trackCache: TrackCacheRepository,
    @JvmField val queueStore: QueueStore,
    @JvmField val queueReader: QueueReader,
    @JvmField val hostSelector: HostSelector,
)
