package platform

import maps.SparseMap

/** The semantics of a node as last reported, with the nodes seen at that time. */
class SemanticsEntry(@JvmField val config: SemanticsNode, @JvmField val nodes: SparseMap)
