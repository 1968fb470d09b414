package app.textfield

import android.view.KeyEvent

/** Maps a hardware key event to a text-edit command; 0 when the mapping has none. */
interface KeyMapping {
    fun map(event: KeyEvent): Int
}
