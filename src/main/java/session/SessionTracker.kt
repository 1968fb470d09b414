package session

import java.util.UUID
import ru.yandex.video.data.DrmType

/** The video player's playback session: the id its events are reported under. */
class SessionTracker(val sessionId: String = UUID.randomUUID().toString()) {
    /** The DRM type of what the session plays, as its last playback stats found it. */
    @Volatile
    var drmType: DrmType? = null
}
