package dialogs

/** A dialog's callback, kept by the CallbackHolder made for it. */
interface DialogCallback
