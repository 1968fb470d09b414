/*
 * Parses error-dialog JSON with Gson, runs validate on the result and checks both invalid and the
 * field names that errorsPrint mentions.
 */
package app.dialog

import app.visitor.validate
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server's error-dialog payload: a modal's reason and title, a link's text and url are required. */
class ErrorResponseTest {
    private fun parse(json: String) = Gson().fromJson(json, ErrorResponse::class.java)

    @Test
    fun aModalWithoutItsTitleOrALinkWithoutItsUrlIsInvalid() {
        // Every required field is present, plus a foreignAgent section. errorsPrint serves as the
        // assertion message if the result is unexpectedly invalid.
        val complete = parse("""{"modal":{"reason":"r","title":"T","details":{"text":"more","url":"https://x"}},
            "foreignAgent":{"title":"F"}}""")
        assertFalse(complete.validate().errorsPrint, complete.validate().invalid)
        // The modal's title and the details url are missing, so both must be reported while the
        // present reason and text must not be.
        val result = parse("""{"modal":{"reason":"r","details":{"text":"more"}}}""").validate()
        assertTrue(result.invalid)
        assertTrue(result.errorsPrint, "title" in result.errorsPrint && "url" in result.errorsPrint)
        assertFalse(result.errorsPrint, "reason" in result.errorsPrint || "text" in result.errorsPrint)
    }
}
