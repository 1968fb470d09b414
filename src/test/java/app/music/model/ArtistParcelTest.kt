/*
 * Round-trips Artist and ArtistSummary through a Parcel and checks each field, including nested
 * lists, and then the array type that the creator's newArray returns.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.cover.CoverPathConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArtistParcelTest {

    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start, builds the
     * copy, then recycles the parcel, which must not be used afterwards.
     */
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun artistModelsSurviveAParcelFieldForField() {
        val counts = Counts(3, 1, 2, 0, -1, -1, -1)
        val artist = Artist("7", StorageType.YCATALOG, "Band", true, false, false, null, 4, listOf(Artist.EMPTY), "bio",
            counts, CoverPathConstants.NONE, true, listOf("kind:1"), null, true)
        val read = roundTrip(artist, Artist.CREATOR)
        // The nested similar artist, Artist.EMPTY, comes back with id "0".
        assertEquals(listOf("7", "Band", "bio", "0"), listOf(read.id, read.name, read.biography, read.similarArtists!!.single().id))
        assertEquals(listOf(StorageType.YCATALOG, 4, counts, listOf("kind:1")), listOf(read.storageType, read.albumCount, read.counts, read.disclaimerRaw))
        // Each flag keeps the value it was written with.
        assertEquals(listOf(true, false, true, true), listOf(read.isSaved, read.isHidden, read.isVerified, read.isExplicit))
        // assertSame shows that the creator hands back the NONE constant itself, not an equal new
        // object.
        assertSame(CoverPathConstants.NONE, read.coverPath)
        // A null kind stays null across the parcel.
        assertNull(read.kind)

        val summary = ArtistSummary("7", "Band", "BAND", null, StorageType.LOCAL, listOf(ArtistSummary.EMPTY), listOf("x"))
        val readSummary = roundTrip(summary, ArtistSummary.CREATOR)
        assertEquals(listOf("Band", "BAND", null, StorageType.LOCAL, listOf("x")),
            listOf(readSummary.artistTitle, readSummary.artistTitleSurrogate, readSummary.sortName, readSummary.storage, readSummary.disclaimerRaw))
        // The nested alias, ArtistSummary.EMPTY, reads back with the surrogate "UNKNOWN".
        assertEquals("UNKNOWN", readSummary.aliases!!.single().artistTitleSurrogate)
        // A typed array of a model holds that model's type, as Parcel.createTypedArray hands it out.
        assertEquals(Artist::class.java, Artist.CREATOR.newArray(2).javaClass.componentType)
    }
}
