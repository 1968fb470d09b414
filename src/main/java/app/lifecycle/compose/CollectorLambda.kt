package app.lifecycle.compose

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Кладёт каждое значение потока в состояние продюсера (variant 0 в контексте вызова, 1 в переключённом).
 */
internal class CollectorLambda(
    private val producer: ProduceStateScope<Any?>,
    private val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        producer.value = value
    }
}
