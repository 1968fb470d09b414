package feature.gridstation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The latest values of [flows] combined into one value by [transform] (a function taking one
 * argument per flow), emitted each time any of them changes. [arity] is the operator's
 * argument count as its callers give it.
 */
class FlowOperatorWrapper(
    private val flows: Array<out Flow<*>>,
    private val arity: Int,
    private val transform: Function<*>,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        combine(flows.toList()) { values ->
            when (values.size) {
                1 -> (transform as (Any?) -> Any?)(values[0])
                2 -> (transform as (Any?, Any?) -> Any?)(values[0], values[1])
                else -> (transform as (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2])
            }
        }.collect(collector)
    }
}
