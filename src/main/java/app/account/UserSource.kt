package app.account

/** Where the current user comes from; UserRepository is the one source. */
interface UserSource
