package L

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** compose-runtime's rememberUpdatedState, in lowered form, under its short name. */
object d_2 {
    @Suppress("UNCHECKED_CAST")
    fun L(newValue: Any?, composer: Composer): State<Any?> {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = mutableStateOf(newValue)
            composer.updateRememberedValue(state)
        }
        return (state as MutableState<Any?>).also { it.value = newValue }
    }
}
