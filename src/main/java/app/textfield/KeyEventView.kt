/*
 * Routes raw Android key events, wrapped as Compose key events, to two optional callbacks: pre-IME
 * events go to keyEventListener and regular ones to keyEventHandler; when a callback is unset, the
 * event is reported as not consumed.
 */
package app.textfield

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper

class KeyEventView : Modifier.Node(), KeyEventHost {
    var keyEventListener: ((KeyEventWrapper) -> Boolean)? = null
    var keyEventHandler: ((KeyEventWrapper) -> Boolean)? = null

    override fun onKeyPreIme(event: KeyEvent): Boolean {
        return keyEventListener?.invoke(KeyEventWrapper(event)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return keyEventHandler?.invoke(KeyEventWrapper(event)) ?: false
    }
}
