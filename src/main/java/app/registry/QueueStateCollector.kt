/*
 * Acts as a suspend function of a queue state and a second argument that, typed Nothing?, can only
 * be null, and mode picks which queue kind the state is checked against. No branch returns
 * normally: a null state raises NullPointerException whose message names the expected type, and
 * any other state raises ClassCastException.
 */
package app.registry

import app.playable.QueueState
import kotlin.coroutines.Continuation

// The concrete queue state types cannot be reached, so a non-null state always fails the cast.
class QueueStateCollector(
    private val mode: Int
) : suspend (QueueState?, Nothing?) -> Unit {

    /** The form the registry builds it in, as a suspend lambda is made: arity 3, no completion. */
    constructor(arity: Int, completion: Continuation<*>?, mode: Int) : this(mode)

    override suspend fun invoke(state: QueueState?, value: Nothing?) {
        // Modes 0 to 3 each have their own branch, and every other value, negatives included,
        // takes the else branch, so mode 7 behaves like mode 4.
        when (mode) {
            0 -> {
                // The null test runs before any cast, so a null state gets a NullPointerException
                // with a message rather than a ClassCastException.
                if (state == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.yandex.music.shared.generative.api.queue.GenerativeQueueState"
                    )
                }
                throw ClassCastException()
            }
            1 -> {
                if (state == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.yandex.music.shared.ynison.api.queue.SharedYnisonQueueState"
                    )
                }
                throw ClassCastException()
            }
            2 -> {
                if (state == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.yandex.music.shared.glagol.api.queue.SharedGlagolQueueState"
                    )
                }
                throw ClassCastException()
            }
            3 -> {
                if (state == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.yandex.music.shared.common_queue.api.CommonQueueState"
                    )
                }
                throw ClassCastException()
            }
            else -> {
                if (state == null) {
                    throw NullPointerException(
                        "null cannot be cast to non-null type com.yandex.music.shared.radio.api.queue.VideoClipRadioQueueState"
                    )
                }
                throw ClassCastException()
            }
        }
    }
}
