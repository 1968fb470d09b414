package playback

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow

/** Who is playing: the playback session's id (vsid), sent with every stream request. */
class PlaybackIdentity {
    val session = Session()

    class Session {
        val vsid = MutableStateFlow(UUID.randomUUID().toString())
    }
}
