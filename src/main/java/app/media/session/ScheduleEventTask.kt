package app.media.session

import app.media.ControllerInfo
import app.media.SessionImpl

/**
 * The step a session runs on a request's result for [controller] before answering it; [kind] 7
 * carries the request's params, 8 a listener. The result is passed on as it is.
 */
class ScheduleEventTask(
    @JvmField val session: SessionImpl,
    @JvmField val controller: ControllerInfo,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) {
    fun apply(result: Any?): Any? = result
}
