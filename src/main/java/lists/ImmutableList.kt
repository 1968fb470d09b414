package lists

/** Holds the cursor that every empty list hands out. */
object ImmutableList {
    @JvmField
    val EMPTY_CURSOR = ListCursor(emptyList<Any?>().listIterator())
}

/** A read-only cursor over a list. */
class ListCursor(iterator: ListIterator<Any?>) : ListIterator<Any?> by iterator
