@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.playback5

import app.session.SessionState
import app.user.UserRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import rc.c_2

/** The playback graph the defaults reader reads the signed-in user through. */
class PlaybackGraph(@JvmField val userRepository: UserRepository) {

    /**
     * Hands the session state [holder] to [flow]. Its frame is [ResumeContinuation], which keeps
     * both across the emit's suspension and re-enters with four nulls; the last two arguments are
     * not read.
     */
    fun resume(holder: SessionState?, flow: FlowCollector<Any?>?, key: Any?, value: Any?, continuation: c_2): Any? {
        val frame = if (continuation is ResumeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ResumeContinuation(this, continuation)
        }
        when (frame.label) {
            0 -> {
                Result<Any?>(frame.result).getOrThrow()
                frame.holder = holder
                frame.flow = flow
                frame.label = 1
                @Suppress("UNCHECKED_CAST")
                val emit = suspend { flow!!.emit(holder) }.startCoroutineUninterceptedOrReturn(frame as Continuation<Unit>)
                if (emit === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> Result<Any?>(frame.result).getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
