package Ud

import app.playable.ProgressWithGenericDuration
import app.progress.ProgressTracker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import playback4.ProgressSourceData
import playback4.emitProgressSource
import playback4.tick

/**
 * collectProgress's collector: each source's progress runs in a job of its own ([running]), which
 * the next source cancels; the sources the player buffers or plays tick ([ticks]) until then.
 */
class f_2(
    private val running: Ref.ObjectRef<Job?>,
    private val ticks: Ref.ObjectRef<Flow<Unit>?>,
    private val collector: FlowCollector<ProgressWithGenericDuration?>,
    private val tracker: ProgressTracker,
) : FlowCollector<ProgressSourceData> {

    override suspend fun emit(value: ProgressSourceData) = b(value)

    suspend fun b(value: ProgressSourceData) {
        running.element?.cancelAndJoin()
        val inner = ticks.element ?: flow<Unit> { tick(0L, tracker.period) }.also { ticks.element = it }
        running.element = CoroutineScope(currentCoroutineContext()).launch {
            emitProgressSource(collector, value, tracker, inner)
        }
    }
}
