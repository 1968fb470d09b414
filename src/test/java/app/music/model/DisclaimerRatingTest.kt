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
        assertEquals(ContentRating.Age18, ArtistScreenState(listOf("info", "ADULT", "explicit"), emptyMap()).rating.value)
        assertEquals(ContentRating.Explicit, ArtistScreenState(listOf("unknown", "Explicit"), emptyMap()).rating.value)
        assertNull(ArtistScreenState(listOf("notice", "warning"), emptyMap()).rating.value)
    }
}
