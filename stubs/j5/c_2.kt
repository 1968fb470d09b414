// Stand-in for emoji2-views-helper's EmojiEditTextHelper, whose internal helper (b) is private,
// as app.playaudio.ValueHolder (kind 20) builds it over its EditText.
package j5

import android.widget.EditText

class c_2(editText: EditText) {
    @JvmField
    val b: Any = G.v_2(editText)
}
