package auth

/** Gives the OAuth token to send with a backend request, or null to send it anonymous. */
interface TokenSource {
    suspend fun getToken(): String?
}
