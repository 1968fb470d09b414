package platform

/** The current semantics of one node. */
class SemanticsValue(@JvmField val config: SemanticsNode)
