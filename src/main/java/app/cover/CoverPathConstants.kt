/*
 * Gives items with no cover a stateless singleton path that writes nothing to a Parcel and reads
 * back as that same object.
 */
package app.cover

import android.os.Parcel
import android.os.Parcelable

object CoverPathConstants {
    /** The cover path of an item that has no cover. */
    @JvmField
    val NONE: CoverPath = NoCover

    object NoCover : CoverPath {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {}

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoCover> {
            // Returning the singleton keeps identity checks against NONE true after unparcelling.
            override fun createFromParcel(source: Parcel) = NoCover

            override fun newArray(size: Int) = arrayOfNulls<NoCover>(size)
        }
    }
}
