package app.account

/** The user state once the stored session is gone. */
object SignedOut
