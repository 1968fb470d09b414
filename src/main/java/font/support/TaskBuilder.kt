package font.support

import app.converter.TaskBuilder2

/**
 * Collects what a cache request's dispatcher adds (MultiTask kind 1): its tasks in order, its
 * options and the listener that gets the cache result.
 */
class TaskBuilder(val dispatcher: TaskBuilder2) {
    val tasks: MutableList<Any> = ArrayList()
    var options: Any? = null
    var listener: ((Any?) -> Unit)? = null
}
