package measurement

/** A measurement registered for each pass: kind 0 holds a traffic sample, any other a CPU monitor. */
class PendingTask(@JvmField val kind: Int, @JvmField val payload: Any)
