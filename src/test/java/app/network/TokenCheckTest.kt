/*
 * Builds a 401 response whose prior 401 carries the Authorization header that was sent, and
 * compares that header with the token now in the store.
 */
package app.network

import app.id.TokenHolder
import app.network2.OAuthToken
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Test
import session.TokenStore

/** MultiTask kind 3: whether a refused request was sent with the token the store holds now. */
class TokenCheckTest {

    /**
     * Builds a response to a localhost request, adding the Authorization header only when one is
     * given, with an optional prior response.
     */
    private fun response(code: Int, authorization: String?, prior: Response? = null) = Response.Builder()
        .request(Request.Builder().url("http://localhost/").apply { authorization?.let { header("Authorization", it) } }.build())
        .protocol(Protocol.HTTP_1_1).code(code).message("").priorResponse(prior).build()

    @Test
    fun onlyARetryOfARequestSentWithTheCurrentTokenMatches() {
        val tokens = TokenStore()
        fun sentWithCurrent(sent: String?) = MultiTask(TokenHolder(tokens), 3, response(401, null, response(401, sent)))()
        // With no token stored yet, even "OAuth t" does not match.
        assertEquals(false, sentWithCurrent("OAuth t"))
        tokens.token.set(OAuthToken("t"))
        // Once "t" is stored, only the header "OAuth t" matches; an older token or a missing
        // header gives false.
        assertEquals(listOf(true, false, false), listOf(sentWithCurrent("OAuth t"), sentWithCurrent("OAuth old"), sentWithCurrent(null)))
    }
}
