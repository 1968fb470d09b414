package app.di3

import analytics.Tracker
import android.content.Context
import logging.Logger
import player.ActionDispatcher
import player.Player
import resources.ResourceProvider
import app.user.UserRepository

class AppDependencies {
    val context: Context
    val settings: ResourceProvider
    val tracker: Tracker
    val player: Player
    val config: ActionDispatcher
    val logger: Logger
    val userRepository: Lazy<UserRepository>

    /**
     * All but the user repository are resolved eagerly here; container.b must already be set, or
     * each !! throws NullPointerException.
     */
    init {
        val container = M7.c_2.c
        context = container.b!!.f(Context::class) as Context
        settings = container.b!!.f(ResourceProvider::class) as ResourceProvider
        tracker = container.b!!.f(Tracker::class) as Tracker
        player = container.b!!.f(Player::class) as Player
        config = container.b!!.f(ActionDispatcher::class) as ActionDispatcher
        logger = container.b!!.f(Logger::class) as Logger
        // Kept behind Lazy, so the repository is fetched on first access to its value.
        userRepository = container.b(UserRepository::class)
    }
}
