/*
 * Pulls shared app services out of a container once, in init, and exposes them as JvmField fields
 * that Java callers read directly. Each eager service is looked up by its class and cast, so a
 * null lookup or a wrong type throws during construction.
 */
package app.di3

import analytics.Tracker
import android.content.Context
import logging.Logger
import player.ActionDispatcher
import player.Player
import resources.ResourceProvider
import app.user.UserRepository
import app.component.MusicComponent

class AppDependencies {
    @JvmField
    val context: Context
    @JvmField
    val settings: ResourceProvider
    @JvmField
    val tracker: Tracker
    @JvmField
    val player: Player
    @JvmField
    val config: ActionDispatcher
    @JvmField
    val logger: Logger
    val userRepository: Lazy<UserRepository>

    /** The music component, made on these dependencies when first asked for (MusicDiBindings(1)). */
    val musicComponent: Lazy<MusicComponent> = lazy { MusicComponent(this) }

    init {
        val container = M7.c_2.c
        context = container.b!!.f(Context::class) as Context
        settings = container.b!!.f(ResourceProvider::class) as ResourceProvider
        tracker = container.b!!.f(Tracker::class) as Tracker
        player = container.b!!.f(Player::class) as Player
        config = container.b!!.f(ActionDispatcher::class) as ActionDispatcher
        logger = container.b!!.f(Logger::class) as Logger
        // Stored as the Lazy the container returns, not as a resolved instance like the fields
        // above.
        userRepository = container.b(UserRepository::class)
    }
}
