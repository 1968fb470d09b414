package T

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

/** Compose's remembered composable lambda (composableLambda, tracked) under its short name. */
object b_2 {
    @JvmStatic
    fun c(key: Int, composer: Composer, block: Any): ComposableLambda = composableLambda(composer, key, true, block)
}
