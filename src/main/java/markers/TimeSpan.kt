/*
 * A parcelable time span whose Parcel reader is the shared ParcelCreators, chosen by 6.
 */
package markers

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

/** A tagged span of time, written as start, end, tag. */
class TimeSpan(@JvmField val tag: Int, @JvmField val start: Long, @JvmField val end: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is start, end, tag, not the constructor's, so the reader must take two longs,
        // then an int.
        dest.writeLong(start)
        dest.writeLong(end)
        dest.writeInt(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSpan> = ParcelCreators(6) as Parcelable.Creator<TimeSpan>
    }
}
