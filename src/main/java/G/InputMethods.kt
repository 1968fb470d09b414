package G

import android.view.inputmethod.InputMethodManager

/** The input method manager of the helper's view, as ActionHandler kind 1 hands it on. */
fun v_2.D(): InputMethodManager = b.context.getSystemService(InputMethodManager::class.java)!!
