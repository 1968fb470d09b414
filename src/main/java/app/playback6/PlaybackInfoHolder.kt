package app.playback6

import app.playaudio.ValueHolder
import app.queue2.QueueResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the FM radio stream of the queue's current item in [valueHolder] (first): from its
 * creation, each queue result of [results] goes through PlaybackInfoCollector in [scope].
 */
class PlaybackInfoHolder(scope: CoroutineScope, results: Flow<QueueResult>) {
    @JvmField
    val valueHolder = ValueHolder(14)

    init {
        @Suppress("UNCHECKED_CAST")
        results.onEach(PlaybackInfoCollector(this, null) as suspend (QueueResult) -> Unit).launchIn(scope)
    }
}
