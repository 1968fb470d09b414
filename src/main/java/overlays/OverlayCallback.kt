package overlays

/** An overlay's callback, kept by the CallbackHolder made for it. */
interface OverlayCallback
