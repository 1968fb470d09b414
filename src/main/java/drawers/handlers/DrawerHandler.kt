package drawers.handlers

import app.callback.CallbackHolder

/** The handler a CallbackHolder registers for a drawer's callback. */
class DrawerHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
