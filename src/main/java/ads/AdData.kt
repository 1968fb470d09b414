/*
 * Writes an ad's five nullable strings to a Parcel in constructor order; reading them back is
 * handed to the shared ParcelCreators under code 15.
 */
package ads

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

/** An ad's five string fields, written and read back in constructor order. */
class AdData(
    @JvmField val id: String?,
    @JvmField val type: String?,
    @JvmField val url: String?,
    @JvmField val title: String?,
    @JvmField val extra: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order id, type, url, title, extra is the wire format: a reader must take the strings in
     * the same order, and AdSlot writes these fields straight after its presence flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(extra)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdData> = ParcelCreators(15) as Parcelable.Creator<AdData>
    }
}
