package app.media

import androidx.media3.session.IMediaController

/** The sessions known to a service; TaskDispatcher opcode 10 forgets them all. */
class SessionRegistry {
    @JvmField
    val holder = Holder()

    /** The controller's own stub, which each call to the session names as its caller. */
    @JvmField
    var controllerStub: IMediaController? = null

    /** The player's state as the session last sent it. */
    @JvmField
    var info = SessionInfo()

    class Holder {
        @JvmField
        val entries: MutableList<Any?> = ArrayList()
    }
}
