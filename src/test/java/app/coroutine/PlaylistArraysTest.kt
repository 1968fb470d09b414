/*
 * Covers array helpers that insert or remove a two-element pair at an index or remove a single
 * element. It also covers a check that a string wrapped in one balanced pair of parentheses
 * matches the given inner text after trimming.
 */
package app.coroutine

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlaylistArraysTest {
    @Test
    fun aPairIsInsertedAtItsIndexAndRemovedFromIt() {
        val inserted = insertPair(arrayOf("a", "b", "c"), 1, "k", "v")
        assertArrayEquals(arrayOf("a", "k", "v", "b", "c"), inserted)
        // Index 1 on a one-element array appends the pair at the end.
        assertArrayEquals(arrayOf("a", "k", "v"), insertPair(arrayOf("a"), 1, "k", "v"))
        assertArrayEquals(arrayOf("a", "b", "c"), removePair(1, inserted))
        assertArrayEquals(arrayOf("a", "c"), removeAt(1, arrayOf("a", "b", "c")))
    }

    @Test
    fun onlyOneBalancedOuterGroupMatchesItsTrimmedContent() {
        assertTrue(matchesParenthesizedSignature("( foo )", "foo"))
        assertTrue(matchesParenthesizedSignature("((a))", "(a)"))
        assertFalse(matchesParenthesizedSignature("(a)(b)", "a)(b"))
        assertFalse(matchesParenthesizedSignature("((a)", "(a"))
        assertFalse(matchesParenthesizedSignature("foo)", "foo"))
    }
}
