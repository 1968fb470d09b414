package re

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram
import states.StateCollectors

/**
 * androidx.sqlite's SimpleSQLiteQuery.bind (each argument bound by its type), as ValueHolder calls
 * it; and compose-runtime's StateFlow.collectAsState, as PlayerContentLambda calls it.
 */
object l_2 {
    @JvmStatic
    fun e(program: SupportSQLiteProgram?, args: Array<Any?>?) {
        SimpleSQLiteQuery.bind(program!!, args)
    }

    /** flow.collectAsState(), in lowered form ([StateCollectors.collect]). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> h(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer): State<T> =
        StateCollectors.collect(flow, composer) as State<T>
}
