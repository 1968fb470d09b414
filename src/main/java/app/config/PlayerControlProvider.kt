package app.config

import app.di2.ModuleBuilder

/** Adds the player-control bindings to a module. */
fun interface PlayerControlProvider {
    operator fun invoke(builder: ModuleBuilder)
}
