/*
 * Applies the owner's transfer function to a number. Mode 0 clamps the input and then applies the
 * EOTF; other modes clamp the OETF's output.
 */
package colorspace

class ChannelConverter(val owner: ColorSpace2, val mode: Int) :
    (Any?) -> Any {
    override fun invoke(v: Any?): Any {
        val value = (v as Number).toDouble()
        return when (mode) {
            0 -> owner.eotfOrigin.apply(value.coerceIn(owner.min, owner.max))
            else -> owner.oetfOrigin.apply(value).coerceIn(owner.min, owner.max)
        }
    }
}
