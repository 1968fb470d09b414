package session

import app.network2.OAuthToken
import auth.TokenSource
import java.util.concurrent.atomic.AtomicReference

/** Holds the signed-in user's OAuth token; null while nobody is signed in. */
class TokenStore : TokenSource {
    @JvmField
    val token = AtomicReference<OAuthToken?>(null)

    override suspend fun getToken(): String? = token.get()?.value
}
