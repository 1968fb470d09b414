package app.channel

/** The player's current-media holder under the key AppBindingsModule binds it to (ModuleFactory(18)). */
typealias ChannelProvider = media.MediaState
