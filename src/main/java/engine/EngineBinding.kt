package engine

import app.player.PlayerEngine

/** The player graph's engine, bound for its users (AppModules(16)). */
class EngineBinding(@JvmField val engine: PlayerEngine)
