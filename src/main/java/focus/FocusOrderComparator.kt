/*
 * Orders focus targets by where their layout nodes sit in the tree. When both targets are
 * eligible, each ancestor chain is built root-first, and the two chains are walked from the root
 * to the first level where they part. The placeOrder values at that level decide the result.
 * Eligible targets come before ineligible ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package focus

import java.util.Comparator

import androidx.compose.ui.focus.FocusTargetNode as FocusTarget
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.node.LayoutNode as FocusModifier
import androidx.compose.ui.node.requireLayoutNode

public object FocusOrderComparator : Comparator<FocusTarget> {
    override fun compare(first: FocusTarget?, second: FocusTarget?): Int {
        return if (first!!.isEligibleForFocusSearch && second!!.isEligibleForFocusSearch) {
            var firstChain = first.requireLayoutNode()
            var secondChain = second.requireLayoutNode()

            if (firstChain == secondChain) return 0

            // Each stack holds the path from the root down to the node
            var size1 = 0
            // Prepending each ancestor shifts the array right, so after the loop index 0 holds the
            // root; root→A→node gives [root, A, node] and size 3. Capacity starts at 16 and
            // doubles when full.
            var stack1 = arrayOfNulls<FocusModifier>(16)
            var end1: FocusModifier? = firstChain
            while (end1 != null) {
                if (stack1.size < size1 + 1) {
                    stack1 = stack1.copyOf(maxOf(size1 + 1, stack1.size * 2))
                }
                if (size1 != 0) {
                    stack1.copyInto(stack1, 1, 0, size1)
                }
                stack1[0] = end1
                size1++
                end1 = end1.parent
            }
            var size2 = 0
            var stack2 = arrayOfNulls<FocusModifier>(16)
            var end2: FocusModifier? = secondChain
            while (end2 != null) {
                if (stack2.size < size2 + 1) {
                    stack2 = stack2.copyOf(maxOf(size2 + 1, stack2.size * 2))
                }
                if (size2 != 0) {
                    stack2.copyInto(stack2, 1, 0, size2)
                }
                stack2[0] = end2
                size2++
                end2 = end2.parent
            }
            // Index of the last level both paths share; sizes 3 and 5 give 2, so levels 0 to 2 are
            // compared.
            val minSize = minOf(size1, size2) - 1
            for (i in 0..minSize) {
                if (stack1[i] != stack2[i]) {
                    return stack1[i]!!.placeOrder.compareTo(stack2[i]!!.placeOrder)
                }
            }
            // Reached when the shorter path matches the longer one at every level; error then
            // throws IllegalStateException.
            error("Could not find a common ancestor between the two FocusModifiers.")
        } else {
            // Eligible sorts before ineligible, and two ineligible targets compare equal.
            when {
                first!!.isEligibleForFocusSearch -> -1
                second!!.isEligibleForFocusSearch -> 1
                else -> 0
            }
        }
    }
}
