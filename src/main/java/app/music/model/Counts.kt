/*
 * Holds seven integer counters for an artist. writeToParcel writes them in declaration order and
 * CREATOR reads them back by position, so reordering or inserting a field changes the parcel
 * layout on both sides together.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory
import java.io.Serializable

data class Counts(
    val tracks: Int,
    val directAlbums: Int,
    val alsoAlbums: Int,
    val discographyAlbums: Int,
    val phonotekaTracks: Int,
    val phonotekaCachedTracks: Int,
    val phonotekaAlbums: Int
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory { Counts(it.readInt(), it.readInt(), it.readInt(), it.readInt(), it.readInt(), it.readInt(), it.readInt()) }

        /**
         * In this placeholder every counter is -1 except discographyAlbums, which is 0.
         */
        val EMPTY = Counts(-1, -1, -1, 0, -1, -1, -1)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tracks)
        dest.writeInt(directAlbums)
        dest.writeInt(alsoAlbums)
        dest.writeInt(discographyAlbums)
        dest.writeInt(phonotekaTracks)
        dest.writeInt(phonotekaCachedTracks)
        dest.writeInt(phonotekaAlbums)
    }
}
