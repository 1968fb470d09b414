package app.observable

import kotlinx.coroutines.flow.Flow

/** A stream of values a playback component or config hands out (its dispatcher, the session flow). */
interface ValueStream<out T> : Flow<T>
