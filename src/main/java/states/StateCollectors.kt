/*
 * Reads a StateFlow as Compose State from code holding a Composer, by invoking a composable lambda
 * directly with that composer.
 */
package states

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** collectAsState called from lowered composable code. */
object StateCollectors {
    @Suppress("UNCHECKED_CAST")
    fun collect(flow: StateFlow<*>, composer: Composer): State<*> {
        var state: State<*>? = null
        val read: @Composable () -> Unit = { state = flow.collectAsState() }
        (read as (Composer, Int) -> Unit).invoke(composer, 0)
        // The lambda assigns state while it is invoked above, so it is set here.
        return state!!
    }
}
