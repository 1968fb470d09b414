package adapters

import callbacks.Callback

/** Adapts a handed-through callback to the two-argument function a flow wrapper takes. */
class Function2Adapter(val callback: Callback)
