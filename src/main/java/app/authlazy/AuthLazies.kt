package app.authlazy

import app.auth.AuthService
import session.TokenStore

/** The auth module's services, each made on first use and then shared. */
class AuthLazies {
    val authService = lazy { AuthService() }

    /** The signed-in user's token store, which the network layer reads the token from. */
    val authStore = lazy { TokenStore() }
}
