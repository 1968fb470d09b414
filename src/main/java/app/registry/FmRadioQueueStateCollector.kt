package app.registry

import player.queue.FmRadioQueueState
import app.playable.QueueState
import model.base.AbstractModel as WaveQueueState
import kotlin.coroutines.Continuation

class FmRadioQueueStateCollector(
    private val mode: Int
) : suspend (QueueState?, Nothing?) -> Unit {

    /** The form the registry builds it in, as a suspend lambda is made: arity 3, no completion. */
    constructor(arity: Int, completion: Continuation<*>?, mode: Int) : this(mode)

    /**
     * Mode 0 expects a WaveQueueState, any other mode an FmRadioQueueState. A null state throws
     * with that type named in the message.
     */
    override suspend fun invoke(state: QueueState?, value: Nothing?) {
        when (mode) {
            0 -> {
                if (state == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.yandex.music.shared.wave.api.queue.WaveQueueState"
                    )
                }
                // A non-null state of the wrong type fails here with ClassCastException before
                // reaching the final throw.
                state as WaveQueueState
                // The cast succeeds but processing always ends in a NullPointerException.
                throw NullPointerException()
            }
            else -> {
                if (state == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.yandex.music.shared.fmradio.api.queue.FmRadioQueueState"
                    )
                }
                state as FmRadioQueueState
                // The cast succeeds but processing always ends in a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
