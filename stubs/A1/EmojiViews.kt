// Stand-ins for emoji2-views-helper's package-private EmojiInputConnection (b_2), EmojiKeyListener
// (e_2) and EmojiTextWatcher (i_2: its EditText a, init callback b, enabled flag c), as
// app.playaudio.ValueHolder's copy of the EditText helper (kind 20) builds and reads them.
package A1

import android.text.Editable
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

class b_2(@JvmField val editText: EditText, connection: InputConnection, @JvmField val info: EditorInfo?) :
    InputConnectionWrapper(connection, false)

class e_2(@JvmField val listener: KeyListener) : KeyListener by listener {
    override fun onKeyDown(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean =
        listener.onKeyDown(view, text, keyCode, event)
}

class i_2(@JvmField val a: EditText) {
    @JvmField
    var b: Any? = null

    @JvmField
    var c: Boolean = true

    companion object {
        /** On a successful load, the EditText's text is run through EmojiCompat at once. */
        @JvmStatic
        fun a(editText: EditText, loadState: Int) {
            if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && EmojiCompat.isConfigured()) {
                val text = editText.editableText ?: return
                EmojiCompat.get().process(text, 0, text.length)
            }
        }
    }
}
