package panels.handlers

import app.callback.CallbackHolder

/** The handler a CallbackHolder registers for a panel's callback. */
class PanelHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
