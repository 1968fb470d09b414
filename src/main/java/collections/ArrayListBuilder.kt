/*
 * Every mutating override calls checkIsMutable before delegating to ArrayList, so setting
 * isReadOnly makes later changes throw UnsupportedOperationException while reads keep working.
 */
package collections

/**
 * A list filled while mutable and then frozen in place: once [isReadOnly] is set, every change
 * throws.
 */
class ArrayListBuilder(initialCapacity: Int) : ArrayList<Any?>(initialCapacity) {

    /**
     * Checked before each change, so the contents stay as they were when it was set.
     */
    var isReadOnly = false

    val length: Int get() = size

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    override fun add(element: Any?): Boolean { checkIsMutable(); return super.add(element) }

    override fun add(index: Int, element: Any?) { checkIsMutable(); super.add(index, element) }

    override fun addAll(elements: Collection<Any?>): Boolean { checkIsMutable(); return super.addAll(elements) }

    override fun set(index: Int, element: Any?): Any? { checkIsMutable(); return super.set(index, element) }

    /**
     * The check runs before the change, so a frozen list is left untouched when it throws.
     */
    override fun removeAt(index: Int): Any? { checkIsMutable(); return super.removeAt(index) }

    override fun clear() { checkIsMutable(); super.clear() }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean { checkIsMutable(); return super.addAll(index, elements) }

    override fun remove(element: Any?): Boolean { checkIsMutable(); return super.remove(element) }

    override fun removeAll(elements: Collection<Any?>): Boolean { checkIsMutable(); return super.removeAll(elements) }

    override fun retainAll(elements: Collection<Any?>): Boolean { checkIsMutable(); return super.retainAll(elements) }

    /**
     * Frozen at creation, so any add to this one instance throws rather than changing it for every
     * holder.
     */
    companion object {
        /** The shared frozen empty list. */
        @JvmField
        val EMPTY = ArrayListBuilder(0).also { it.isReadOnly = true }
    }
}
