package appstate

/** The application's state, as the host screen's search tracker resolves it from the global graph. */
interface AppState
