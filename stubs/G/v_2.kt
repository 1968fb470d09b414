// Stand-in for emoji2-views-helper's EmojiEditTextHelper.HelperInternal19 (private): the EditText
// (b) and its EmojiTextWatcher (c), as app.playaudio.ValueHolder's helper copy (kind 20) reads them.
package G

import android.widget.EditText

class v_2(@JvmField val b: EditText) {
    @JvmField
    val c = A1.i_2(b)
}
