package app.hosts

import network.MultiHostCache

/** Picks the backend host for playback actions; [cache] is set before the selector is used. */
class HostSelector {
    @JvmField
    var cache: MultiHostCache? = null
}
