/*
 * Wraps a non-null String as a MetricValue, printed as String(value=...).
 */
package app.playback2

data class StringValue(
    val value: String,
) : MetricValue {
    override fun toString(): String = "String(value=$value)"
}
