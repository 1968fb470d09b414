package app.callback

/** The handler a CallbackHolder registers for a sheet's callback. */
class SheetHandler(@JvmField val holder: CallbackHolder, @JvmField val kind: Int)
