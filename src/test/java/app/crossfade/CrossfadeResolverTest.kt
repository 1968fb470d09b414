/*
 * Builds tracks that supply only an id, a source type and an eligibility flag, and checks when the
 * resolver enables a smart crossfade from a current to a next track. The cases change one
 * condition at a time: the third argument, the same track twice, an ineligible next track, a
 * differing source and the smart-switch setting.
 */
package app.crossfade

import playable.SourceType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CrossfadeResolverTest {

    private class Track(
        private val id: String,
        override val sourceType: SourceType?,
        override val crossfadeEligible: Boolean = true,
    ) : PlayableHolder {
        override val crossfadeTimestamps: CrossfadeTimestamps? = null
        override fun getId() = id
        override fun getSource() = throw UnsupportedOperationException()
        override fun getType() = throw UnsupportedOperationException()
    }

    @Test
    fun smartCrossfadeNeedsBothSettingsTheForceFlagAndAnEligibleNextOfTheSameSource() {
        val resolver = DefaultCrossfadeResolver().apply { crossfadeEnabled = true; smartSwitchEnabled = true }
        val current = Track("a", SourceType.SMART_PREVIEW)
        val next = Track("b", SourceType.SMART_PREVIEW)
        assertTrue(resolver.resolve(current, next, true).enabled)
        assertFalse(resolver.resolve(current, next, false).enabled)
        // Passing next as both current and next disables it, although source and eligibility
        // match.
        assertFalse(resolver.resolve(next, next, true).enabled)
        assertFalse(resolver.resolve(current, Track("c", SourceType.SMART_PREVIEW, false), true).enabled)
        assertFalse(resolver.resolve(current, Track("d", null), true).enabled)
        // A current item that carries no source matches only a next item with none.
        assertTrue(resolver.resolve(null, Track("e", null), true).enabled)
        resolver.smartSwitchEnabled = false
        assertFalse(resolver.resolve(current, next, true).enabled)
    }
}
