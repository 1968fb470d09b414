// Stand-in for compose-runtime's MutableVector as mutableVectorOf makes it (its constructor is
// internal to the library): a growable array with the members the copied focus pass uses.
package vector

class GrowableArray(content: Array<out Any?>) {
    private val items = ArrayList<Any?>(content.size)

    val size: Int get() = items.size

    fun add(element: Any?) {
        items.add(element)
    }

    fun removeAt(index: Int): Any? = items.removeAt(index)

    fun isNotEmpty(): Boolean = items.isNotEmpty()
}
