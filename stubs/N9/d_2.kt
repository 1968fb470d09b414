// Stand-in for Crashlytics' MiddleOutStrategy (not served), the fallback app.playaudio.ValueHolder
// (kind 11) trims with: a trace over the limit keeps its first half and its last frames.
package N9

class d_2(private val maximum: Int = 1024) : S4.a_2 {
    override fun h(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maximum) {
            return elements
        }
        val head = maximum / 2
        return elements.copyOfRange(0, head) + elements.copyOfRange(elements.size - (maximum - head), elements.size)
    }
}
