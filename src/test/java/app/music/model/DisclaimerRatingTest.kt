/*
 * Checks how ArtistScreenState derives its rating from the disclaimer list and its palette from
 * the colour map.
 */
package app.music.model

import app.disclaimer.ContentRating
import disclaimer.DisclaimerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DisclaimerRatingTest {
    @Test
    fun artistRatingIsTheFirstRatedDisclaimerOnceTheRepositoryIsBuilt() {
        // Reading a rating waits for the disclaimers repository.
        DisclaimerRepository()
        // The first disclaimer that maps to a rating wins: "info" maps to none, "ADULT" gives
        // Age18, and the later "explicit" is not used.
        assertEquals(ContentRating.Age18, ArtistScreenState(listOf("info", "ADULT", "explicit"), emptyMap()).rating.value)
        assertEquals(ContentRating.Explicit, ArtistScreenState(listOf("unknown", "Explicit"), emptyMap()).rating.value)
        // When no disclaimer maps to a rating, the rating is null.
        assertNull(ArtistScreenState(listOf("notice", "warning"), emptyMap()).rating.value)
    }

    @Test
    fun paletteTakesEachColoursSecondKeyWhenTheFirstIsMissing() {
        val colors = mapOf("main_h_s_l" to "m", "average" to "a", "waveText" to "w")
        // "main_h_s_l" is chosen over "average" when both are present.
        assertEquals(ColorPalette("m", "w"), ArtistScreenState(emptyList(), colors).palette.value)
        // Without "waveText", the second colour is null.
        assertEquals(ColorPalette("a", null), ArtistScreenState(emptyList(), mapOf("average" to "a")).palette.value)
    }
}
