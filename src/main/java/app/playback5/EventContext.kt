package app.playback5

import app.download.cache.TrackCacheRepository
import app.track.StreamResolver

/**
 * The initializers of PlaybackComponents' two lazies: kind 0 the track cache repository, kind 1
 * the stream resolver over the components.
 */
class EventContext(private val components: PlaybackComponents, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) TrackCacheRepository() else StreamResolver(components)
}
