package parcel

import android.os.Parcel
import android.os.Parcelable
import app.geo.Messages
import app.geo.TimeRestriction
import java.util.Date

/**
 * A creator whose [kind] picks the type it reads: 5 is TimeRestriction (the date, then each list
 * as its size and item names, as TimeRestriction writes them). No other kind is in the source.
 */
class ParcelCreatorFactory(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? = when (kind) {
        5 -> {
            @Suppress("DEPRECATION")
            val until = parcel.readSerializable() as Date
            TimeRestriction(until, readItems(parcel), readItems(parcel))
        }
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        5 -> arrayOfNulls<TimeRestriction>(size)
        else -> throw IllegalArgumentException("No parcel creator of kind $kind")
    } as Array<Any?>

    private fun readItems(parcel: Parcel): ArrayList<Messages> {
        val size = parcel.readInt()
        return ArrayList<Messages>(size).apply { repeat(size) { add(Messages(parcel.readString()!!)) } }
    }
}
