// Stand-in for a logger not found among the served libraries, to which
// app.util.ComponentHelper.reportDecodeFailure hands its message; it records the lines it is given.
package Sa

open class a_2 {
    val lines = ArrayList<String>()

    open fun r(message: String) {
        lines.add(message)
    }
}
