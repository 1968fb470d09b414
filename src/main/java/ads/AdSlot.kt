package ads

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

/** An ad slot: its ad, if any (a presence flag, then the ad), and a flag. */
class AdSlot(@JvmField val data: AdData?, @JvmField val flag: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
        dest.writeInt(if (flag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdSlot> = ParcelCreators(16) as Parcelable.Creator<AdSlot>
    }
}
