package Ud

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** kotlinx.coroutines' flow functions under the short name the compiled callers use. */
object S_2 {
    /** distinctUntilChanged. */
    @JvmStatic
    fun h(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    /**
     * MutableSharedFlow in its defaults form: bits 1, 2 and 4 of [mask] leave replay,
     * extraBufferCapacity and onBufferOverflow at their defaults (0, 0, SUSPEND).
     */
    @JvmStatic
    fun a(replay: Int, extraBufferCapacity: Int, onBufferOverflow: Any?, mask: Int): MutableSharedFlow<Any?> =
        MutableSharedFlow(
            if (mask and 1 != 0) 0 else replay,
            if (mask and 2 != 0) 0 else extraBufferCapacity,
            if (mask and 4 != 0) BufferOverflow.SUSPEND else onBufferOverflow as BufferOverflow,
        )
}
