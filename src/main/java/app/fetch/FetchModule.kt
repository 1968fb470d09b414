package app.fetch

import app.playback.PlaybackMode

/** The fetch part of the player's DI scope. */
class FetchModule {
    /** A mode's fetch configs: c for the network leg, d for the cache leg. */
    class Configs(@JvmField val c: Any, @JvmField val d: Any)

    companion object {
        @JvmStatic
        fun configFor(mode: PlaybackMode): Configs = Configs(FetchConfig(), FetchConfig())
    }
}
