/*
 * Parcelable restriction holding an end date and two Messages lists. writeToParcel writes the date
 * as a Serializable, then the blocked list, then the allowed list.
 */
package app.geo

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory
import java.util.ArrayList
import java.util.Date

class TimeRestriction(
    val until: Date,
    val blockedItems: ArrayList<Messages>,
    val allowedItems: ArrayList<Messages>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(until)
        // Each list is written as its size followed by one name per item. An empty list writes
        // only 0, and a reader must consume the items in this same order.
        dest.writeInt(blockedItems.size)
        for (item in blockedItems) {
            dest.writeString(item.name)
        }
        dest.writeInt(allowedItems.size)
        for (item in allowedItems) {
            dest.writeString(item.name)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TimeRestriction> =
            ParcelCreatorFactory(5) as Parcelable.Creator<TimeRestriction>
    }
}
