package overlays.handlers

import app.callback.CallbackHolder

/** The handler a CallbackHolder registers for an overlay's callback. */
class OverlayHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
