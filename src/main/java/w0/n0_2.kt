package w0

/** compose-ui's TraversableNode traversal action (ContinueTraversal, SkipSubtreeAndContinueTraversal) under its short name. */
typealias n0_2 = androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
