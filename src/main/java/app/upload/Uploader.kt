package app.upload

import app.player.PlayerEngine

/** The play-audio uploader of the player's graph (AppModules(17)), over its [engine]. */
class Uploader(@JvmField val engine: PlayerEngine)
