package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/**
 * The target of a deeplink, passed in the intent; [inheritsMeta] makes the opened screen keep the
 * deeplink's analytics meta.
 */
class DeeplinkTargetData(@JvmField val inheritsMeta: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (inheritsMeta) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeeplinkTargetData> {
            override fun createFromParcel(source: Parcel) = DeeplinkTargetData(source.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<DeeplinkTargetData>(size)
        }
    }
}
