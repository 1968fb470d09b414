package app.di4

import app.player.ui.PlayerUiState

/**
 * Kind 0 is the factory of PlayerUiState; kind 15 (over the integration's [configuration]) is an
 * interceptor of the player services' chain, and kind 16 their request factory: both hand on
 * what they are given.
 */
class EventFactory(@JvmField val kind: Int, @JvmField val configuration: Any? = null) : Function1<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? = if (kind == 0) PlayerUiState() else receiver
}
