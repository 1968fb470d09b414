package app.network2

/** The backend access that UserRepository is built with. */
interface AppStorage
