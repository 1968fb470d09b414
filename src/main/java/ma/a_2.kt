package ma

/** The items PlayerProvider.checkAll runs through its checker, in order. */
class a_2(@JvmField val a: List<Any?>)
