package screens

/** A screen's callback, kept by the CallbackHolder made for it. */
interface ScreenCallback
