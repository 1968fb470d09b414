/*
 * Tests KeyComparator's two modes. Mode 0 orders by a single ScoreFunction, highest score first.
 * Mode 1 compares by an array of selectors and moves to the next one only on a tie. The file also
 * checks CodecKey's equality and hash over the type string and the secure flag.
 */
package codec

import functions.ActionFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodecOrderTest {

    @Test
    fun sortsByScoreHighestFirstOrBySelectorsInTurn() {
        // The scores are the lengths 4, 5 and 7, so descending order gives c2.long, omx.b, c2.a.
        val byScore = listOf("c2.a", "omx.b", "c2.long").sortedWith(
            KeyComparator(0, ScoreFunction { (it as String).length }) as Comparator<Any?>
        )
        assertEquals(listOf("c2.long", "omx.b", "c2.a"), byScore)

        val selectors = arrayOf<ActionFunction<*, *>>(
            object : ActionFunction<Any?, Any?> { override fun invoke(p: Any?) = (p as String).length },
            object : ActionFunction<Any?, Any?> { override fun invoke(p: Any?) = p as String },
        )
        // Length puts "c" (1) first; "ab" and "bb" tie at 2, and the second selector orders them
        // alphabetically.
        val bySelectors = listOf("bb", "ab", "c").sortedWith(KeyComparator(1, selectors) as Comparator<Any?>)
        assertEquals(listOf("c", "ab", "bb"), bySelectors)
    }

    @Test
    fun codecKeysMatchOnEncoderAndSecureFlag() {
        assertEquals(CodecKey("audio/flac", true), CodecKey("audio/flac", true))
        assertEquals(CodecKey("audio/flac", true).hashCode(), CodecKey("audio/flac", true).hashCode())
        // Null type strings compare as equal.
        assertEquals(CodecKey(null, false), CodecKey(null, false))
        assertNotEquals(CodecKey("audio/flac", true), CodecKey("audio/flac", false))
        // For this pair, the secure flag changes the hash as well.
        assertNotEquals(CodecKey("audio/flac", true).hashCode(), CodecKey("audio/flac", false).hashCode())
    }
}
