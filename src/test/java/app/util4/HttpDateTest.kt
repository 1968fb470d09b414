/*
 * Checks parseHttpDate on the three HTTP date forms, with each call passing the string's own
 * length as the first argument.
 */
package app.util4

import org.junit.Assert.assertEquals
import org.junit.Test

class HttpDateTest {
    @Test
    fun cookieDatesOfEachFormParseToUtcMillis() {
        assertEquals(784111777000L, parseHttpDate(29, "Sun, 06 Nov 1994 08:49:37 GMT"))
        // The form with a two-digit year and no zone gives the same instant as the first.
        assertEquals(784111777000L, parseHttpDate(26, "Sunday, 06-Nov-94 08:49:37"))
        assertEquals(1118911817000L, parseHttpDate(24, "Thu Jun 16 08:50:17 2005"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aDateWithoutAMonthIsRejected() {
        parseHttpDate(20, "06 1994 08:49:37 GMT")
    }
}
