// Stand-in for Firebase Crashlytics' RolloutAssignmentList (firebase-crashlytics, not served
// here): the session's rollout assignments, at most maxEntries of them.
package com.google.firebase.crashlytics.internal.metadata

class RolloutAssignmentList(@JvmField val maxEntries: Int) {
    @JvmField
    val rolloutsState: MutableList<Any?> = ArrayList()
}
