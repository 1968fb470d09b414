package mediautil

import app.matrix.ItemListener
import app.media.session.ScheduleEventTask
import future.ResultFuture
import logging.Logger

/** An event handed to each listener of a set. */
interface ListenerEvent {
    fun invoke(target: Any?)
}

/** An item event handed to an item listener. */
interface CallableAction {
    fun deliver(listener: ItemListener)
}

object Checks {
    /** Logs a warning under [tag]. */
    @JvmStatic
    fun warn(tag: String, message: String) = Logger.log(5, tag, message, null)
}

object PlatformUtil {
    /** The future of [task] run on [future]'s result. */
    @JvmStatic
    fun transform(future: ResultFuture, task: ScheduleEventTask) = ResultFuture(task.apply(future.value))

    @JvmStatic
    fun areEqual(a: Any?, b: Any?) = a == b
}
