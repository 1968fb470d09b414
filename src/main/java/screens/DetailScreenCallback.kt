package screens

/** A detail screen's callback, kept by the CallbackHolder made for it. */
interface DetailScreenCallback
