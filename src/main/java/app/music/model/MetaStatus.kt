/*
 * Lists the availability states of metadata and parcels the chosen constant by name. It is read
 * back with valueOf, so renaming a constant makes older parcels throw.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory

enum class MetaStatus : Parcelable {
    OK, NOT_AVAILABLE, NOT_FOUND, NO_META;

    companion object {
        @JvmField val CREATOR = ParcelCreatorFactory { in_ -> MetaStatus.valueOf(in_.readString()!!) }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeString(name) }
}
