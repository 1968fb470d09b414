package app.network2

/** The account store that UserRepository is built with: the account status is saved in its context's store. */
interface AppStorage {
    val context: Any?
}
