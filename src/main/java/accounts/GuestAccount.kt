package accounts

/** The account status of nobody signed in: what saving a status gives when no account is read back. */
object GuestAccount
