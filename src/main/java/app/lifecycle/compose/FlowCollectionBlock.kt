/*
 * Collects the flow into the producer through CollectorLambda variant 1; RepeatOnLifecycleBlock
 * calls this only inside withContext.
 */
package app.lifecycle.compose

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Собирает поток в состояние продюсера внутри переключённого контекста.
 */
internal class FlowCollectionBlock(
    private val flow: Flow<Any?>,
    private val producer: ProduceStateScope<Any?>
) {
    suspend fun invoke(scope: CoroutineScope) {
        flow.collect(CollectorLambda(producer, 1))
    }
}
