package app.textview

import androidx.compose.runtime.MutableState
import androidx.emoji2.text.EmojiCompat
import app.core.AppHelper
import app.state.ConstantState

/**
 * Waits for the emoji font: once it loads, [state] turns true; either way [helper] then keeps the
 * final load state.
 */
class ObserverHost(private val state: MutableState<Boolean>, private val helper: AppHelper) : EmojiCompat.InitCallback() {

    override fun onInitialized() {
        state.value = true
        helper.delegate = ConstantState(true)
    }

    override fun onFailed(throwable: Throwable?) {
        helper.delegate = ConstantState(false)
    }
}
