package surface

/** Flags guarded by this holder's lock; [dirty] tells readers they changed. */
class BooleanArrayHolder(size: Int) {
    @JvmField
    val values = BooleanArray(size)
    @JvmField
    var dirty = false
}
