package headers

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

/** A keyed set of headers: the key, the entry count, then each name and value. */
class HeaderSet(@JvmField val key: String, @JvmField val headers: Map<String, String>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(headers.size)
        for ((name, value) in headers) {
            dest.writeString(name)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderSet> = ParcelCreators(10) as Parcelable.Creator<HeaderSet>
    }
}
