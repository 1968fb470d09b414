// Stand-in for Crashlytics' StackTraceTrimmingStrategy (h = getTrimmedStackTrace), as
// app.playaudio.ValueHolder (kind 11) implements and calls it; Crashlytics is not served.
package S4

interface a_2 {
    fun h(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
