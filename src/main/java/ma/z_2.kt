package ma

/** Accepts or refuses one item of a checkAll request. */
fun interface z_2 {
    fun c(item: ga.c_2): Boolean
}
