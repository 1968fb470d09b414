package markers

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

/** A list of parcelable items (such as [TimeSpan]s), written with Parcel.writeList. */
class ItemList(@JvmField val items: List<Any?>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(items)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemList> = ParcelCreators(5) as Parcelable.Creator<ItemList>
    }
}
