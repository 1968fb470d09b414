package auth

/** Where the sign-in reads the device's identity from. */
class AuthInfoSource(@JvmField val provider: Any?)
