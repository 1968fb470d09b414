package tasks

/** An entry of a [HeapNodeQueue]: it knows the heap that holds it and its slot there. */
interface HeapNode : Comparable<HeapNode> {
    var index: Int

    fun setHeap(heap: HeapNodeQueue?)
}
