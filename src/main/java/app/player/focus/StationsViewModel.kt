package app.player.focus

/**
 * The backend JSON's Gson, as PlayerActionDispatcher kind 0 builds it: each configurator (a
 * function of the GsonBuilder, such as one registering a type adapter) is applied in turn to one
 * builder before the Gson is created.
 */
class StationsViewModel(@JvmField val configurators: Iterable<*>)
