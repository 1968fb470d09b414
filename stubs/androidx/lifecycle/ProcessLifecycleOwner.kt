// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (not in the build), with the
// counters and flags that the app's delayed-pause task reads: the process lifecycle follows its
// started and resumed activities.
package androidx.lifecycle

class ProcessLifecycleOwner : LifecycleOwner {
    @JvmField
    var startedCounter = 0
    @JvmField
    var resumedCounter = 0
    @JvmField
    var pauseSent = true
    @JvmField
    var stopSent = true
    @JvmField
    val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry
}
