package app.transform

import app.observable.ValueStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object Streams {
    /** The stream of each value of [stream] passed through [transform]. */
    @JvmStatic
    fun map(stream: Flow<Any?>, transform: (Any?) -> Any?): ValueStream = ValueStream(stream.map { transform(it) })
}
