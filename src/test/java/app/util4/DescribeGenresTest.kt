/*
 * Tests describeGenres, an extension on ArtistScreenState that builds a one-line subtitle from the
 * header and the artist list. It reads resources through a ResourceHolder over the Robolectric
 * application.
 */
package app.util4

import org.robolectric.RuntimeEnvironment
import app.music.model.ArtistScreenState
import artists.ArtistData
import artists.ArtistHeader
import artists.FeaturedArtist
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.ResourceHolder

@RunWith(RobolectricTestRunner::class)
class DescribeGenresTest {

    private val holder = ResourceHolder(RuntimeEnvironment.getApplication())

    /**
     * Only the header and the artists vary here, and the first two constructor arguments stay
     * empty.
     */
    private fun state(header: ArtistHeader, vararg artists: ArtistData) =
        ArtistScreenState(emptyList(), emptyMap(), header, artists.toList())

    @Test
    fun artistsAreJoinedWithTheirFeaturedArtists() {
        // Traced: "A", then " feat. B", then C joined with its default separator, with EMPTY
        // skipped and "D " trimmed, gives "A feat. B, C, D".
        val line = state(
            ArtistHeader("7", "single", "unused"),
            ArtistData("A", listOf(FeaturedArtist("B", " feat. "), FeaturedArtist("C"))),
            ArtistData.EMPTY,
            ArtistData("D "),
        ).describeGenres(holder)
        assertEquals("A feat. B, C, D", line)
        // A null type with only an empty artist gives an empty line.
        assertEquals("", state(ArtistHeader("7", null, ""), ArtistData.EMPTY).describeGenres(holder))
    }

    @Test
    fun aPodcastShowsItsDescriptionOrTheDefaultText() {
        // The type matches PODCAST regardless of case, and the trimmed description replaces the
        // artist list.
        assertEquals("Talks", state(ArtistHeader("7", "PODCAST", " Talks "), ArtistData("A")).describeGenres(holder))
        // The default header, retyped as a podcast, shows this string resource instead of a
        // description.
        assertEquals(
            holder.context.getString(2131820573),
            state(ArtistHeader.DEFAULT.copy(type = "podcast")).describeGenres(holder),
        )
    }
}
