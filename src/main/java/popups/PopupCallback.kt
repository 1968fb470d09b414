package popups

/** A popup's callback, kept by the CallbackHolder made for it. */
interface PopupCallback
