// Stand-ins for fragment's FragmentManager internals (private in androidx.fragment), as
// app.playaudio.ValueHolder's copy of FragmentLifecycleCallbacksDispatcher (kind 2) reads them: the
// manager's parent fragment (y), its host (w, whose b is the host's activity) and its callbacks
// dispatcher (o); a fragment (y_2) hands its parent manager (k()); q_2 is the dialog fragment that
// ValueHolder(owner, dialog) (kind 8) is made for.
package D1

import app.playaudio.ValueHolder

class Q_2(@JvmField val w: FragmentHost, @JvmField val y: y_2?) {
    @JvmField
    val o: ValueHolder = ValueHolder(this)
}

class FragmentHost(@JvmField val b: Any?)

open class y_2(private val parentManager: Q_2) {
    fun k(): Q_2 = parentManager
}

open class q_2
