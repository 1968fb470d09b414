package G

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * compose-foundation's API-34 stylus handwriting call under its short name: [a] is its instance,
 * whose a(imm, view) asks the input method to start stylus handwriting on the view.
 */
class j private constructor() {
    fun a(imm: InputMethodManager, view: View) = imm.startStylusHandwriting(view)

    companion object {
        @JvmField
        val a = j()
    }
}
