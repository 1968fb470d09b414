package panels

/** A panel's callback, kept by the CallbackHolder made for it. */
interface PanelCallback
