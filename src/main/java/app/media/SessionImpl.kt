package app.media

import android.os.Bundle
import androidx.media3.session.SessionCommand
import app.matrix.Rating
import java.lang.ref.WeakReference

/** A controller connected to a session. */
class ControllerInfo

/**
 * A media session as its stubs reach it: its [player], the app's [callback] and the session object
 * the callback is handed. What it does with a controller is the session's own.
 */
abstract class SessionImpl(
    @JvmField val player: SessionConfig,
    @JvmField val callback: Callback,
    @JvmField val mediaSession: Any?,
) {
    abstract fun isReleased(): Boolean

    abstract fun handleController(controller: ControllerInfo, fromLegacy: Boolean)

    /** The controller as the app's callback sees it. */
    abstract fun resolveController(controller: ControllerInfo): ControllerInfo

    abstract fun onCustomCommand(controller: ControllerInfo, command: SessionCommand, args: Bundle): Any?

    /** The app's answers to a session's controllers. */
    interface Callback {
        fun onSetRating(session: Any?, controller: ControllerInfo, mediaId: String, rating: Rating): Any?
    }
}

/** A session's binder stub: the session (held weakly) and the state it last published. */
class SessionStub(@JvmField val sessionRef: WeakReference<SessionImpl>, @JvmField val state: State) {
    class State(@JvmField val groupsById: Map<String, app.matrix.TrackGroup>)
}

/** A legacy session's stub over its session. */
class Host(@JvmField val session: SessionImpl)

/** A task a session runs for a controller on its player. */
interface ControllerAction {
    fun dispatchTo(target: Any?)
}

/** A task a legacy session runs for a controller. */
interface ControllerCallback {
    fun removeQueueItem(controller: ControllerInfo)
}

/** A controller's request to a session, answered by a future of its result. */
interface FutureRequest {
    fun chainRequest(session: SessionImpl, controller: ControllerInfo, sequence: Int): Any?
}

/** A session's answer to a controller's request: its result code. */
class SessionResult(@JvmField val resultCode: Int)

/** What a controller's media-item request asked for. */
class RequestParams

/** Told of a session's results for a controller. */
interface SessionListener

/** Which parts of a SessionInfo an update carries. */
class InfoFlags {
    companion object {
        @JvmField
        val DEFAULT = InfoFlags()
    }
}
