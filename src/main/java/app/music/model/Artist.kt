/*
 * Holds one artist record and carries it across Android parcels, with writeToParcel and CREATOR
 * moving every field in the same fixed order. Nullable parts (description, similar artists, kind)
 * are preceded by an int flag of 0 or 1, booleans travel as 0/1 ints, and similar artists recurse
 * through the same CREATOR. Equality and hashing use only id, so two copies with different names
 * or counts compare equal. Disclaimer lists are parsed from disclaimerRaw lazily, on first access.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.artist.ArtistKeyParser
import app.cover.CoverPath
import app.cover.CoverPathConstants
import app.media5.parseTypedValue
import app.parcel.ParcelCreatorFactory
import app.util.ComponentHelper
import java.io.Serializable
import java.util.Date

data class Artist(
    val id: String,
    val storageType: StorageType,
    val name: String,
    val isSaved: Boolean,
    val isFollowed: Boolean,
    val isHidden: Boolean,
    val description: Description?,
    val albumCount: Int,
    val similarArtists: List<Artist>?,
    val biography: String?,
    val counts: Counts,
    val coverPath: CoverPath,
    val isVerified: Boolean,
    val disclaimerRaw: List<String>,
    val kind: ArtistKind?,
    val isExplicit: Boolean,
) : Parcelable, Serializable {
    companion object {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so any change to one side
         * must be mirrored here. A null id or name becomes "" through orEmpty, while storageType
         * and coverPath must be present or !! throws.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Artist> = ParcelCreatorFactory { in_ ->
            return@ParcelCreatorFactory Artist(in_.readString().orEmpty(), in_.readParcelable(StorageType::class.java.classLoader)!!, in_.readString().orEmpty(),
                in_.readInt() == 1,
                in_.readInt() == 1,
                in_.readInt() == 1,
                if (in_.readInt() == 0) null else Description.CREATOR.createFromParcel(in_),
                in_.readInt(),
                if (in_.readInt() == 0) null else let {
                    // This size is written right after a presence flag of 1, and each element is
                    // rebuilt with this same CREATOR, so nested similar artists of any depth
                    // decode.
                    val size = in_.readInt()
                    val arrayList = ArrayList<Artist>(size)
                    for (i in 0 until size) {
                        arrayList.add(CREATOR.createFromParcel(in_))
                    }
                    arrayList
                },
                in_.readString(),
                Counts.CREATOR.createFromParcel(in_),
                in_.readParcelable(CoverPath::class.java.classLoader)!!,
                in_.readInt() == 1,
                mutableListOf<String>().also { list ->
                    in_.readStringList(list)
                },
                in_.readInt().let { if (it == 0) null else ArtistKind.valueOf(in_.readString().orEmpty()) },
                in_.readInt() == 1,
            )
        }
        /**
         * Placeholder artist with id "0", marked hidden and carrying Counts.EMPTY; because equals
         * compares only id, any artist with id "0" equals it.
         */
        val EMPTY = Artist("0", StorageType.UNKNOWN, "unknown", false, false, true, null, 0, null, null, Counts.EMPTY, CoverPathConstants.NONE, false, emptyList(), null, false)
    }

    private val outdate2 = Date(0L)

    /**
     * Raw strings the parser cannot turn into a disclaimer are dropped, so three raw entries with
     * one unparseable yield a list of two.
     */
    val disclaimers = lazy { disclaimerRaw.mapNotNull(ArtistKeyParser::parseDisclaimer) }
    val compoundDisclaimers = lazy { disclaimerRaw.mapNotNull(String::parseTypedValue) }

    /**
     * First access forces both disclaimers and compoundDisclaimers to be computed before they are
     * combined.
     */
    private val combinedDisclaimers = lazy { ComponentHelper.resolveDisclaimerRating(disclaimers.value, compoundDisclaimers.value) }

    override fun describeContents() = 0
    /**
     * Overrides the generated data-class equality so only id counts; hashCode below also uses only
     * id, which keeps hash-based collections consistent.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other == null -> false
        Artist::class.java != other.javaClass -> false
        else -> id == (other as Artist).id
    }

    override fun hashCode() = id.hashCode()
    override fun toString() = "Artist{id=$id, name=$name}"
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(storageType, flags)
        dest.writeString(name)
        dest.writeInt(if (isSaved) 1 else 0)
        dest.writeInt(if (isFollowed) 1 else 0)
        dest.writeInt(if (isHidden) 1 else 0)
        // The 0/1 flag tells CREATOR whether a Description follows; dropping it would shift every
        // later field.
        if (description == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            description.writeToParcel(dest, flags)
        }
        dest.writeInt(albumCount)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct after a round trip.
        if (similarArtists == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(similarArtists.size)
            for (similarArtist in similarArtists) {
                similarArtist.writeToParcel(dest, flags)
            }
        }
        dest.writeString(biography)
        counts.writeToParcel(dest, flags)
        dest.writeParcelable(coverPath, flags)
        dest.writeInt(if (isVerified) 1 else 0)
        // kind is written by constant name and read back with valueOf, so renaming an ArtistKind
        // constant makes older parcels fail to read.
        dest.writeStringList(disclaimerRaw)
        if (kind == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(kind.name)
        }
        dest.writeInt(if (isExplicit) 1 else 0)
    }
}
