package capture

import maps.SparseMap
import platform.AndroidComposeView
import platform.SemanticsEntry
import platform.SemanticsNode
import platform.SemanticsValue

/**
 * Reports a compose view's semantics to content capture: TaskDispatcher opcode 20 compares the
 * current nodes with [nodes] (the last reported ones) and records each changed text.
 */
class SemanticsHost(@JvmField val view: AndroidComposeView, private val enabled: () -> Boolean) {
    @JvmField
    val nodes = SparseMap()
    @JvmField
    var previousTree: SemanticsEntry? = null
    @JvmField
    var needsRefresh = true
    /** The ids of the nodes that appeared, and of those whose properties changed. */
    @JvmField
    val appeared = ArrayList<Int>()
    @JvmField
    val changedProperties = ArrayList<Int>()
    /** The text changes recorded, by node id. */
    @JvmField
    val changes = ArrayList<Pair<Int, String>>()

    fun isEnabled(): Boolean = enabled()

    fun snapshotNodes(): SparseMap {
        val map = SparseMap()
        fun add(node: SemanticsNode) = map.put(node.id, SemanticsValue(node))
        add(view.semanticsOwner.root())
        return map
    }

    /** Records [root] as appeared when the last reported tree had no node of its id. */
    fun diffNodes(root: SemanticsNode, previous: SemanticsEntry?) {
        if (previous?.nodes?.get(root.id) == null) appeared.add(root.id)
    }

    /** Records [root]'s id when its properties differ from the last reported ones. */
    fun diffProperties(root: SemanticsNode, previous: SemanticsEntry?) {
        val old = previous?.nodes?.get(root.id) as SemanticsValue?
        if (old != null && old.config.values != root.values) changedProperties.add(root.id)
    }

    fun recordChange(id: Int, text: String) {
        changes.add(id to text)
    }
}
