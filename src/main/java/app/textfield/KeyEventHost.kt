package app.textfield

import android.view.KeyEvent

/**
 * A node that is handed key events before the IME ([onKeyPreIme]) and after it ([onKeyEvent]).
 */
interface KeyEventHost {
    fun onKeyPreIme(event: KeyEvent): Boolean

    fun onKeyEvent(event: KeyEvent): Boolean
}

