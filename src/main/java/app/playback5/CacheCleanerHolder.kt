/*
 * Holds one StateHolder under the name cacheCleaner, fixed at construction.
 */
package app.playback5

class CacheCleanerHolder(cacheCleaner: StateHolder) {
    public final val cacheCleaner: StateHolder

    init {
        this.cacheCleaner = cacheCleaner;
    }
}
