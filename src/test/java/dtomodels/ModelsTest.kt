/*
 * Round-trips the music, track and radio models through Android's Bundle and Parcel under
 * Robolectric, and checks their equality, hashing and toString rules. The private handOver helper
 * is the shared path: a value is put in a Bundle, written to a Parcel, rewound, and read back with
 * the model's own class loader. Several checks compare toString output or hand-picked field lists
 * instead of equals. The same tests show that equals on some of these models ignores most fields,
 * so equals alone could not prove a round trip kept them.
 */
package dtomodels

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.audio.LoudnessNormalizationData
import app.music.model.Artist
import app.music.model.ArtistKind
import app.music.model.ArtistSummary
import app.music.model.ColorPalette
import app.music.model.Counts
import app.music.model.Description
import app.music.model.MetaStatus
import app.music.model.PlaylistTrack
import app.music.model.StorageType
import app.cover.CoverPathConstants
import app.track.fetch.TrackFetchRequest
import app.track.model.AudioResourceType
import app.track.model.StorageLocation
import app.track.model.TrackId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import radio.entity.RadioStationPlaysEntity
import radio.entity.RadioStationsFavoriteEntity
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    /** Hands [value] to another component the way Android does: in a Bundle, through a Parcel. */
    private fun <T : Parcelable> handOver(value: T, type: Class<T>): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(Bundle().apply { putParcelable("v", value) })
            // Writing leaves the position at the end of the data, so without rewinding to 0 the
            // read would start past the bundle and find nothing.
            parcel.setDataPosition(0)
            // The class loader lets the bundle unmarshal the model's class, and the non-null
            // assertions turn a lost value into an immediate failure.
            val bundle = parcel.readBundle(type.classLoader)!!
            return bundle.getParcelable("v", type)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun modelsSurviveBeingHandedBetweenComponents() {
        val track = PlaylistTrack(5, 6, "42", "7", 3, Date(1000))
        val read = handOver(track, PlaylistTrack::class.java)
        // PlaylistTrack equality only looks at its first value, as the next test shows, so
        // toString is compared to prove that every field came through, the date included.
        assertEquals(track.toString(), read.toString())
        // A null date has to survive the trip as well.
        assertEquals(PlaylistTrack(5, 6, "42", "7", 3, null).toString(), handOver(PlaylistTrack(5, 6, "42", "7", 3, null), PlaylistTrack::class.java).toString())
        assertEquals(Counts(1, 2, 3, 4, 5, 6, 7), handOver(Counts(1, 2, 3, 4, 5, 6, 7), Counts::class.java))
        assertEquals(ColorPalette("h", null), handOver(ColorPalette("h", null), ColorPalette::class.java))
        assertEquals(Description("d"), handOver(Description("d"), Description::class.java))
        // The enum comes back as the very same constant, which assertSame checks by identity.
        assertSame(MetaStatus.NOT_FOUND, handOver(MetaStatus.NOT_FOUND, MetaStatus::class.java))
    }

    @Test
    fun playlistTracksCompareByIdOnly() {
        // Two tracks whose first constructor value is 5 are equal even though every other value
        // differs, date included.
        assertEquals(PlaylistTrack(5, 6, "42", "7", 3, null), PlaylistTrack(5, 9, "43", "8", 4, Date()))
        assertNotEquals(PlaylistTrack(5, 6, "42", "7", 3, null), PlaylistTrack(6, 6, "42", "7", 3, null))
    }

    @Test
    fun aSmartPreviewIsFetchedUnderItsOwnId() {
        val loudness = LoudnessNormalizationData(-9f, -1f)
        val preview = TrackFetchRequest(TrackId("42"), listOf(StorageLocation.SDCARD), loudness, AudioResourceType.SMART_PREVIEW)
        val whole = TrackFetchRequest(TrackId("42"), listOf(StorageLocation.SDCARD), loudness, AudioResourceType.TRACK)
        // A smart preview plays under the track id with "_sm" appended, so "42" becomes "42_sm",
        // while a whole track keeps "42"; that id difference is one reason the two requests are
        // unequal.
        assertEquals(TrackId("42_sm"), preview.playbackTrackId)
        assertEquals(TrackId("42"), whole.playbackTrackId)
        assertNotEquals(preview, whole)
        // Built separately with an equal loudness value, this request is equal to the first and
        // hashes alike, so equality compares contents.
        val same = TrackFetchRequest(TrackId("42"), listOf(StorageLocation.SDCARD), LoudnessNormalizationData(-9f, -1f), AudioResourceType.TRACK)
        assertEquals(whole, same)
        assertEquals(whole.hashCode(), same.hashCode())
        // NORMAL quality and EXTERNAL storage are never passed in, so they are the constructor's
        // defaults.
        assertEquals(
            "TrackFetchRequest(trackId=TrackId(value=42), selectedQuality=NORMAL, selectedStorage=EXTERNAL, " +
                "availableStorages=[SDCARD], loudnessNormalizationData=LoudnessNormalizationData(integratedLoudnessDb=-9.0, truePeakDb=-1.0), " +
                "audioResource=TRACK)",
            whole.toString(),
        )
    }

    @Test
    fun aFavouriteStationIsStampedWhenMadeAndAPlayKeepsItsStartTime() {
        val before = System.currentTimeMillis()
        val favourite = RadioStationsFavoriteEntity("jazz")
        // The timestamp is taken at construction, so it falls between the clock readings taken
        // before and after.
        assertTrue(favourite.timestamp in before..System.currentTimeMillis())
        assertEquals(RadioStationsFavoriteEntity("jazz", 5), RadioStationsFavoriteEntity("jazz", 5))
        // A play's second value is part of its identity: 5 and 6 make different rows.
        assertNotEquals(RadioStationPlaysEntity("jazz", 5), RadioStationPlaysEntity("jazz", 6))
    }

    @Test
    fun anArtistAndItsSimilarArtistsAndASummaryWithItsAliasesAreHandedOverWhole() {
        // The similar artist gets its own kind and disclaimer list, so the nested copy can be told
        // apart from the outer artist after the trip.
        val similar = Artist.EMPTY.copy(id = "8", name = "B", kind = ArtistKind.COMPOSER, disclaimerRaw = listOf("explicit"))
        val artist = Artist("7", StorageType.YCATALOG, "A", true, false, false, Description("d"), 2, listOf(similar), "bio",
            Counts(1, 2, 3, 4, 5, 6, 7), CoverPathConstants.NONE, true, listOf("info"), ArtistKind.VARIOUS, true)
        val read = handOver(artist, Artist::class.java)
        // similarArtists is left out of this list and checked on its own below, through the single
        // nested artist that was read back.
        val fields = { a: Artist -> listOf(a.id, a.storageType, a.name, a.isSaved, a.isFollowed, a.isHidden, a.description, a.albumCount,
            a.biography, a.counts, a.coverPath, a.isVerified, a.disclaimerRaw, a.kind, a.isExplicit) }
        assertEquals(fields(artist), fields(read))
        assertEquals(fields(similar), fields(read.similarArtists!!.single()))
        // Equals treats this fully built artist, with a changed id and name, as equal to EMPTY,
        // which is why the fields are compared one by one above.
        assertEquals(Artist.EMPTY, artist.copy(id = "0", name = "other"))

        val alias = ArtistSummary("2", "B", "B", null, StorageType.LOCAL, null, listOf("x"))
        // The summary nests an alias whose sortName and aliases are null, so nulls inside a nested
        // parcelable list are covered too.
        val summary = handOver(ArtistSummary("1", "A", "A", "a", StorageType.YCATALOG, listOf(alias), emptyList()), ArtistSummary::class.java)
        assertEquals(listOf("1", "A", "a", StorageType.YCATALOG), listOf(summary.artistId, summary.artistTitleSurrogate, summary.sortName, summary.storage))
        // The nested alias is matched through its toString and three of its fields, covering its
        // null sortName, its LOCAL storage and its disclaimer list.
        assertEquals(listOf(alias.toString(), null, StorageType.LOCAL, listOf("x")), summary.aliases!!.single().let { listOf(it.toString(), it.sortName, it.storage, it.disclaimerRaw) })
    }
}
