package app.flowutil

import app.common.EventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object FlowUtils {
    /** [flow]'s values mapped by [mapping], as a screen's event flow. */
    @JvmStatic
    fun transform(flow: Flow<Any?>, mapping: (Any?) -> Any?): EventFlow = EventFlow(flow.map { mapping(it) })
}
