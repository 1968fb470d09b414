/*
 * Wraps a nullable Number as a MetricValue, printed as Number(value=...).
 */
package app.playback2

data class NumberValue(
    val value: Number?,
) : MetricValue {
    override fun toString(): String = "Number(value=$value)"
}
