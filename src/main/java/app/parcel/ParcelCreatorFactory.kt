package app.parcel

import android.os.Parcel
import android.os.Parcelable

/** A Parcelable.Creator built from the function that reads one value back; its arrays are of [type]. */
class ParcelCreatorFactory<T>(private val type: Class<T>, private val read: (Parcel) -> T) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = read(source)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}

/** The creator of [T]'s values, read back by [read]. */
inline fun <reified T> ParcelCreatorFactory(noinline read: (Parcel) -> T) = ParcelCreatorFactory(T::class.java, read)
