// Stand-in for compose-ui's FocusInvalidationManager node sets (private in the library), as the
// copied invalidation pass (PlayerActionDispatcher kind 5) reads them: the properties, event and
// target nodes waiting to be invalidated, the targets whose events are to be refreshed, and the
// owner callback run once a pass is applied.
package focus

import androidx.collection.MutableScatterSet

class FocusTargets(@JvmField val onApplied: () -> Unit) {
    @JvmField
    val propertiesNodes = MutableScatterSet<Any>()
    @JvmField
    val eventNodes = MutableScatterSet<Any>()
    @JvmField
    val targetNodes = MutableScatterSet<Any>()
    @JvmField
    val changedTargetNodes = MutableScatterSet<Any>()
}
