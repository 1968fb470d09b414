/*
 * Wraps a single text and parcels it as one string; reading throws through !! if that string was
 * written as null.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory
import java.io.Serializable

data class Description(val text: String) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory { Description(it.readString()!!) }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }
}
