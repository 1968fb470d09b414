package parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.common.collect.ImmutableList

/** A tag, an optional label and a list of strings, written in that order. */
class TaggedStrings(
    @JvmField val tag: String,
    @JvmField val label: String?,
    @JvmField val values: ImmutableList<String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(label)
        dest.writeStringArray(values.toTypedArray())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaggedStrings> = ParcelCreators(1) as Parcelable.Creator<TaggedStrings>
    }
}
