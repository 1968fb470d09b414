package app.music.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a playable or artist comes from: the device, the catalog, or not known. The order is the
 * one PlayableMapper's toPlayerType reads by ordinal: device files on the media player, catalog
 * streams on ExoPlayer.
 */
enum class StorageType : Parcelable {
    LOCAL, YCATALOG, UNKNOWN;

    override fun describeContents() = 0

    /** Stored by name and read back with valueOf. */
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name) }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StorageType> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<StorageType>(size)
        }
    }
}
