package drawers

/** A drawer's callback, kept by the CallbackHolder made for it. */
interface DrawerCallback
