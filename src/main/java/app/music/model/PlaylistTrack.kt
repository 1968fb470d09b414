/*
 * Holds one playlist entry, placing a track and its album at a position within a playlist, with an
 * optional timestamp. Fields are parceled in declaration order and CREATOR reads them back by
 * position. Equality and hash use only id, so two entries with the same id but different positions
 * or playlists compare equal.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory
import java.io.Serializable
import java.util.Date

class PlaylistTrack(
    val id: Long,
    val playlistId: Long,
    val trackId: String,
    val albumId: String,
    val position: Int,
    val timestamp: Date?
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory { PlaylistTrack(
            it.readLong(),
            it.readLong(),
            it.readString()!!,
            it.readString()!!,
            it.readInt(),
            it.readSerializable() as Date?
        ) }
    }

    override fun describeContents() = 0
    override fun equals(other: Any?) = when {
        this === other -> true
        other == null -> false
        PlaylistTrack::class.java != other.javaClass -> false
        else -> id == (other as PlaylistTrack).id
    }
    override fun hashCode() = id.hashCode()
    override fun toString() = "PlaylistTrack(id=$id, playlistId=$playlistId, trackId=$trackId, albumId=$albumId, position=$position, timestamp=$timestamp)"
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(playlistId)
        dest.writeString(trackId)
        dest.writeString(albumId)
        dest.writeInt(position)
        // The timestamp goes through Java serialization, and CREATOR casts it back with as Date?,
        // so a null timestamp comes back as null.
        dest.writeSerializable(timestamp)
    }
}
