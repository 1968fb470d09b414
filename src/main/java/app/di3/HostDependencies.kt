package app.di3

import analytics.Tracker
import android.content.Context
import app.di2.ModuleBuilder
import logging.Logger
import player.ActionDispatcher
import player.Player
import providers.ContextProvider
import resources.ResourceProvider
import scope.ScopeKey

/**
 * What the music SDK's AppDependencies and ServiceContainer look up in the application's graph
 * besides its Context: this app keeps no analytics, network or cache parts of its own for the
 * SDK, so one object stands for each; the labels come from the app's resources, the log goes to
 * the program's log facade.
 */
object HostDependencies : Tracker, Player, ActionDispatcher {

    fun bind(builder: ModuleBuilder) {
        for (type in listOf(Tracker::class, Player::class, ActionDispatcher::class)) {
            builder.bind(type).registerInstance(this)
        }
        builder.bind(Logger::class).registerInstance(Logger)
        builder.bind(ScopeKey::class).registerInstance(ScopeKey())
        builder.bind(ResourceProvider::class).singleton {
            ResourceProvider(it.resolve<Context>(app.di2.TypeSpec(Context::class.java)), object : ContextProvider {})
        }
    }
}
