package screens.detail

import app.callback.CallbackHolder

/** The handler a CallbackHolder registers for a detail screen's callback. */
class DetailScreenHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
