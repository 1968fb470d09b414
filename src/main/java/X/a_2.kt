package X

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** compose-ui's ComposedModifierKt under its short name. */
object a_2 {
    /** Composer.materialize: [modifier] with its composed elements made for this place. */
    @JvmStatic
    fun d(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
