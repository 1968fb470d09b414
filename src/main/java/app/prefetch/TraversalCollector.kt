/*
 * Acts as a visitor for a tree traversal that records what it visits in the shared collector
 * reference, with kind choosing the rule. Kind 0 gathers the prefetch state of each visited node
 * into a list, creating the list on first use, and skips the visited node's subtree. The other
 * kinds keep a single q0.j in the collector, chosen by its o and n flags. Kinds 1 and 3 return
 * true; kind 2 returns a traversal action instead.
 */
package app.prefetch

import kotlin.jvm.internal.Ref

class TraversalCollector(val collector: Ref.ObjectRef<Any?>, val kind: Int) : (Any?) -> Any {
    override operator fun invoke(traversal: Any?): Any {
        when (kind) {
            0 -> {
                val node = (traversal as TraversablePrefetchStateNode).prefetchState
                @Suppress("UNCHECKED_CAST")
                var collectedNodes = collector.element as MutableList<Any?>?
                if (collectedNodes != null) {
                    collectedNodes.add(node)
                } else {
                    collectedNodes = mutableListOf<Any?>(node)
                }

                // Storing the list back is needed on first use, when the list was just created and
                // the reference still held null.
                collector.element = collectedNodes

                return w0.n0_2.SkipSubtreeAndContinueTraversal
            }
            1 -> {
                val target = traversal as q0.j
                val current = collector.element
                // The first target with o set is taken; after that, a later target replaces it
                // only when both n and o are set.
                if (current == null && target.o) {
                    collector.element = target
                } else if (current != null && target.n && target.o) {
                    collector.element = target
                }
                return true
            }
            2 -> {
                val target = traversal as q0.j
                // Every target with o set replaces the collected one, so the last such target
                // wins; one that also has n stops the descent into its subtree.
                var action = w0.n0_2.ContinueTraversal
                if (target.o) {
                    collector.element = target
                    if (target.n) {
                        action = w0.n0_2.SkipSubtreeAndContinueTraversal
                    }
                }
                return action
            }
            else -> {
                val target = traversal as q0.j
                // Only targets with both flags are kept, and each one overwrites the previous.
                if (target.n && target.o) {
                    collector.element = target
                }
                return true
            }
        }
    }
}
