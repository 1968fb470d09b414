package app.media

import androidx.media3.session.IMediaController

/** The sessions known to a service; TaskDispatcher opcode 10 forgets them all. */
class SessionRegistry {
    @JvmField
    val holder = Holder()

    /** The controller's binder stub its calls to the session are sent as. */
    @JvmField
    var controllerStub: IMediaController? = null

    class Holder {
        @JvmField
        val entries: MutableList<Any?> = ArrayList()
    }
}
