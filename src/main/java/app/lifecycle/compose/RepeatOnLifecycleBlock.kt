/*
 * Collects the flow either in the caller's own context or after switching to the given context,
 * passing each value to the producer.
 */
package app.lifecycle.compose

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Собирает поток в текущем контексте или переключается на заданный.
 */
internal class RepeatOnLifecycleBlock(
    private val context: CoroutineContext,
    private val flow: Flow<Any?>,
    private val producer: ProduceStateScope<Any?>,
) {

    suspend fun invoke(scope: CoroutineScope) {
        // With an empty context there is nothing to switch to, so the flow is collected directly
        // with CollectorLambda variant 0.
        if (context == EmptyCoroutineContext) {
            flow.collect(CollectorLambda(producer, 0))
        } else {
            // Any other context is merged in by withContext, and FlowCollectionBlock collects
            // there with variant 1.
            withContext(context) {
                FlowCollectionBlock(flow, producer).invoke(this)
            }
        }
    }
}
