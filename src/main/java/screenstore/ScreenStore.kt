package screenstore

/** The screens' store, as the host screen's search tracker resolves it from the screen's graph. */
interface ScreenStore
