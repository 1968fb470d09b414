package app.cache.paths

/** The decoder part of the player's DI scope; the media-source builders resolve it by its class. */
class DecoderModule
