// Stand-in for Compose runtime's MutableVector (its constructor is internal), as
// app.playaudio.ValueHolder's weak-reference set (kind 24) makes it over a 16-slot array.
package N

class d_2(@JvmField val a: Array<*>, @JvmField var b: Int = 0)
