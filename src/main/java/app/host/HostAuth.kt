package app.host

/** The host app's sign-in, which the core components read the account from. */
interface HostAuth
