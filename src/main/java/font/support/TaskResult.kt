package font.support

import app.converter.TaskBuilder2

/** What a cache request is built into (MultiTask kind 1). */
class TaskResult(
    val dispatcher: TaskBuilder2,
    val tasks: List<Any>,
    val options: Any?,
    val listener: ((Any?) -> Unit)?,
)
