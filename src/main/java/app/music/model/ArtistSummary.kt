/*
 * Holds a lighter artist summary and parcels it in one fixed field order that writeToParcel and
 * CREATOR share. Aliases form an optional list of further summaries, written as a flag, a size and
 * then each entry in full. Equality and hash use only artistId, and toString returns just
 * artistTitle. Disclaimers are parsed lazily from disclaimerRaw, the same way Artist does it.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.artist.ArtistKeyParser
import app.media5.parseTypedValue
import app.parcel.ParcelCreatorFactory
import app.util.ComponentHelper
import java.io.Serializable
import java.util.Locale

data class ArtistSummary(
    val artistId: String,
    val artistTitle: String,
    val artistTitleSurrogate: String,
    val sortName: String?,
    val storage: StorageType,
    val aliases: List<ArtistSummary>?,
    val disclaimerRaw: List<String>
) : Parcelable, Serializable {
    companion object {
        /**
         * The three leading strings must be non-null or !! throws, while sortName may be read back
         * as null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ArtistSummary> = ParcelCreatorFactory { ArtistSummary(
            it.readString()!!, it.readString()!!, it.readString()!!,
            it.readString(),
            it.readParcelable(StorageType::class.java.classLoader)!!,
            if (it.readInt() == 0) null else run {
                val size = it.readInt()
                val list = ArrayList<ArtistSummary>(size)
                (0 until size).forEach { _ -> list += CREATOR.createFromParcel(it) }
                list
            },
            mutableListOf<String>().also { list -> it.readStringList(list) }
        ) }
        /**
         * Derived from Artist.EMPTY: id "0", title "unknown", surrogate "UNKNOWN". Locale.ENGLISH
         * keeps the uppercasing the same whatever the device locale, for example avoiding Turkish
         * dotted-i rules.
         */
        val EMPTY = Artist.EMPTY.let {
            ArtistSummary(it.id, it.name, it.name.uppercase(Locale.ENGLISH), null, it.storageType, null, emptyList())
        }
    }

    val disclaimers = lazy { disclaimerRaw.mapNotNull(ArtistKeyParser::parseDisclaimer) }
    val compoundDisclaimers = lazy { disclaimerRaw.mapNotNull(String::parseTypedValue) }
    /**
     * Accessing this forces both lazy disclaimer lists first.
     */
    private val combinedDisclaimers = lazy { ComponentHelper.resolveDisclaimerRating(disclaimers.value, compoundDisclaimers.value) }

    override fun describeContents() = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ArtistSummary::class.java != other.javaClass) return false
        return artistId == (other as ArtistSummary).artistId
    }
    override fun hashCode() = artistId.hashCode()
    override fun toString() = artistTitle
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(artistId)
        dest.writeString(artistTitle)
        dest.writeString(artistTitleSurrogate)
        dest.writeString(sortName)
        dest.writeParcelable(storage, flags)
        // A null aliases list writes only 0; an empty one writes 1 and then 0, so the two cases
        // survive parceling as different values.
        if (aliases == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(aliases.size)
            aliases.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeStringList(disclaimerRaw)
    }
}
