package dialogs.handlers

import app.callback.CallbackHolder

/** The handler a CallbackHolder registers for a dialog's callback. */
class DialogHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
