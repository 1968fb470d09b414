package screens.handlers

import app.callback.CallbackHolder

/** The handler a CallbackHolder registers for a screen's callback. */
class ScreenHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
