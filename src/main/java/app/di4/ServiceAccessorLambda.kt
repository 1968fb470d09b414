/*
 * Maps an index to one lazily held dependency in a LazyDependencies and returns its value, so one
 * class can serve as the factory for many bindings. The binder argument is only type-checked,
 * never used.
 */
package app.di4

import app.di.components.LazyDependencies
import app.di2.ScopedBinder
import events.EventBuffer

// Singleton factories that hand out the dependency selected by [index] from [accessor].
class ServiceAccessorLambda(val accessor: LazyDependencies, val index: Int) : (Any?) -> Any? {
    override operator fun invoke(params: Any?): Any? {
        // Any argument other than a ScopedBinder throws ClassCastException here.
        params as ScopedBinder
        // Indexes above 17, and negative ones, fall through to alarmStore.
        val value = when (index) {
            0 -> accessor.bannerStore.value
            1 -> accessor.profileStore.value
            2 -> accessor.shareStore.value
            3 -> accessor.playlistStore.value
            4 -> accessor.lyricsStore.value
            5 -> accessor.userStore.value
            6 -> accessor.offlineStore.value
            7 -> accessor.databaseHelper.value
            8 -> accessor.imageStore.value
            9 -> {
                // Index 9 forces playbackStore's value but returns a new EventBuffer instead of
                // it.
                accessor.playbackStore.value
                EventBuffer()
            }
            10 -> accessor.accountStore.value
            11 -> accessor.sessionStore.value
            12 -> accessor.cacheStore.value
            13 -> accessor.syncStore.value
            14 -> accessor.trackStore.value
            15 -> accessor.queueStore.value
            16 -> accessor.settingsStore.value
            17 -> accessor.searchStore.value
            else -> accessor.alarmStore.value
        }
        return value
    }
}
