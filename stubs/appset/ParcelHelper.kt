// Stand-in for the Play services parcel helper that the App Set request loads before it writes.
package appset

object ParcelHelper {
    @JvmField
    val MARKER = 0
}
