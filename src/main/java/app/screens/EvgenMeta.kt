/*
 * Parcelable pair of screen type and nullable session hash; writeToParcel writes the type's name,
 * then the hash, and CREATOR must read them in that order.
 */
package app.screens

import android.os.Parcel
import android.os.Parcelable
import app.lambda.Messages
import parcel.ParcelCreators

class EvgenMeta(
    @JvmField var type: Messages,
    @JvmField var hash: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(hash)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvgenMeta> = ParcelCreators(14) as Parcelable.Creator<EvgenMeta>
    }
}
