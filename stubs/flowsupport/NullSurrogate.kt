// Stand-in for kotlinx.coroutines' internal NULL symbol, with which a state cell's compare-and-set
// is handed an expected null.
package flowsupport

object NullSurrogate {
    @JvmField
    val NULL = Any()
}
