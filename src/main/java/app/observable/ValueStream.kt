package app.observable

import kotlinx.coroutines.flow.Flow

/** A stream of values, as the playback config holders keep their dispatcher and session streams. */
class ValueStream(private val stream: Flow<Any?>) : Flow<Any?> by stream
