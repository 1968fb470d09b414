// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player session, its controller and its renderer source.
package player.session

import media.meter.Meter

class RendererSource(@JvmField val meter: Meter)

class PlayerController(
    @JvmField val player: Any?,
    @JvmField val events: Any?,
    @JvmField val trackChooser: Any?,
    @JvmField val keyParser: Any?,
    @JvmField val tasks: Any?,
    @JvmField val runner: Any?,
    @JvmField val rendererSource: Any?,
    @JvmField val environment: Any?,
    @JvmField val components: Any?,
    @JvmField val clock: Any?,
    @JvmField val looper: Any?,
    @JvmField val ticker: Any?,
    @JvmField val callbackDispatcher: Any?,
) {
    @JvmField
    val observers: MutableList<Any?> = ArrayList()

    fun addObserver(observer: Any?) {
        observers.add(observer)
    }
}

class PlayerSession(
    @JvmField val videoSessionId: String,
    @JvmField val key: Int,
    @JvmField val dispatcher: Any?,
    @JvmField val executor: Any?,
    @JvmField val sourceFactory: Any?,
    @JvmField val state: Any?,
    @JvmField val rules: Any?,
    @JvmField val config: Any?,
    @JvmField val engine: Any?,
    @JvmField val sizeLimits: Any?,
    @JvmField val maxLimit: Any?,
    @JvmField val limits: Any?,
    @JvmField val metadata: Any?,
) {
    @JvmField
    val listeners: MutableList<Any?> = ArrayList()

    @JvmField
    var controllerBinding: Any? = null

    @JvmField
    val observer: Any? = null
}

/** The parts a player session's controller runs on, built on the player's thread. */
class PlayerComponents(@JvmField val player: Any?, @JvmField val meter: Any?)
