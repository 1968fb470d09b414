/*
 * Holds a disclaimer type and id, parceled as two strings with the type stored by enum name.
 * Reading throws if either string is null or if the name matches no DisclaimerType constant.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory

data class CompoundDisclaimer(val type: DisclaimerType, val id: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory { CompoundDisclaimer(enumValueOf(it.readString()!!), it.readString()!!) }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(id)
    }
}
