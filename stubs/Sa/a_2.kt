// Stand-in for a logger not found among the served libraries, to which
// app.util.ComponentHelper.reportDecodeFailure hands its message; it records the lines it is given.
// app.playaudio.ValueHolder's store factory (kind 3) reads the same name as a provider (get): it
// hands the value it was given.
package Sa

open class a_2(@JvmField val value: Any? = null) {
    val lines = ArrayList<String>()

    open fun r(message: String) {
        lines.add(message)
    }

    open fun get(): Any? = value
}
