/*
 * Reads the current ViewModelStoreOwner through a given composer, without a @Composable caller, by
 * running a composable lambda that copies the local's value out.
 */
package owners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/** LocalViewModelStoreOwner read from lowered composable code. */
object StoreOwnerLocal {
    @Suppress("UNCHECKED_CAST")
    fun current(composer: Composer): ViewModelStoreOwner? {
        var owner: ViewModelStoreOwner? = null
        // Because it runs with the caller's composer, the owner it sees comes from that
        // composition.
        val read: @Composable () -> Unit = { owner = LocalViewModelStoreOwner.current }
        (read as (Composer, Int) -> Unit).invoke(composer, 0)
        return owner
    }
}
