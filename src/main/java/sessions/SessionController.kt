package sessions

import androidx.media3.session.MediaSession

/** Owns the media session until it is released. */
class SessionController(@JvmField var session: MediaSession?) {
    fun release() {
        session?.release()
    }
}
