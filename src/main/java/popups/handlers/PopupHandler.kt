package popups.handlers

import app.callback.CallbackHolder

/** The handler a CallbackHolder registers for a popup's callback. */
class PopupHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
