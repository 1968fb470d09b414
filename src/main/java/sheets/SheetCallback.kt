package sheets

/** A sheet's callback, kept by the CallbackHolder made for it. */
interface SheetCallback
