package app.playback5

import app.download.cache.TrackCacheRepository
import app.track.StreamResolver
import app.user.SmallUser
import app.user.UserLoadContinuation
import kotlinx.coroutines.runBlocking
import playback.action.PlaybackOwner

/**
 * The initializers of PlaybackComponents' two lazies: kind 0 the track cache repository (over the
 * components' track-cache storage, for the user the user repository loads, as DefaultsReader reads
 * it), kind 1 the stream resolver over the components.
 */
class EventContext(private val components: PlaybackComponents, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) TrackCacheRepository(components.dispatcher, PlaybackOwner.UserSession {
        (runBlocking { UserLoadContinuation(components.userRepository, null)(this) } as SmallUser).userId
    }) else StreamResolver(components)
}
