package favorites

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Compose lambda for the favourite button's content: kind selects the body, state is the captured
 * value. Kind 1 shows the heart, filled while [state] holds true.
 */
class FavoriteContentLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val liked = state.value as Boolean
        val body: @Composable () -> Unit = {
            Icon(imageVector = if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = null)
        }
        (body as (Composer, Int) -> Unit).invoke(p1 as Composer, 0)
        return Unit
    }
}
