/*
 * Holds a pair of nullable color strings, parceled main first and then text; a null on either side
 * is read back as null.
 */
package app.music.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreatorFactory

data class ColorPalette(val main_h_s_l: String?, val text_h_s_l: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ParcelCreatorFactory { ColorPalette(it.readString(), it.readString()) }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(main_h_s_l)
        dest.writeString(text_h_s_l)
    }
}
