package engine

import app.player.PlayerEngine
import metadata.MetadataSource
import playback.PlaybackControls

/**
 * The controller over the player graph's [engine] (AppModules(13)); it is also the graph's
 * metadata source and playback controls (AppModules(14), (15)).
 */
class PlaybackController(@JvmField val engine: PlayerEngine) : PlaybackControls, MetadataSource
