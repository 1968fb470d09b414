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

    /** Whether the controller is connected; updates are ignored until it is. */
    @JvmField
    var connected = false

    fun isConnected() = connected

    /** An update held back while commands are pending, and the parts it carries. */
    @JvmField
    var pendingInfo: SessionInfo? = null

    @JvmField
    var pendingFlags: InfoFlags? = null

    /** The sequence numbers of the commands sent and not answered yet. */
    @JvmField
    val pendingCommands: MutableList<Int> = ArrayList()

    /** The player commands the session allows this controller. */
    @JvmField
    var availableCommands: Any? = null

    /** Told of each change of [info]: the old and new state and the reason of each part that changed. */
    @JvmField
    val infoListeners: MutableList<(SessionInfo, SessionInfo, Array<Int?>) -> Unit> = ArrayList()

    fun notifyInfoChanged(previous: SessionInfo, current: SessionInfo, timelineReason: Int?, playbackState: Int?, discontinuityReason: Int?, transitionReason: Int?) {
        val reasons = arrayOf(timelineReason, playbackState, discontinuityReason, transitionReason)
        for (listener in infoListeners) listener(previous, current, reasons)
    }

    class Holder {
        @JvmField
        val entries: MutableList<Any?> = ArrayList()
    }
}
