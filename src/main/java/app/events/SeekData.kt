package app.events

/** The SEEK event's payload: the position left and the position sought, in ms. */
data class SeekData(val from: Long, val to: Long)
