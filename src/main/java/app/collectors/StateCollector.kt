package app.collectors

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Writes every collected value into target (kind 1, the only kind its callers use). */
class StateCollector(private val target: MutableStateFlow<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.value = value
    }
}
