/*
 * Parcels a nullable token as one string; CREATOR, which reads it back, is ParcelCreators(13).
 */
package tokens

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

/** A token string, which may be null. */
class Token(@JvmField val value: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Token> = ParcelCreators(13) as Parcelable.Creator<Token>
    }
}
