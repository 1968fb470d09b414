package config

/** The video player's renderers: which track types get one ([rendererFlags]) and decoder fallback. */
class RenderersConfig(val rendererFlags: Int, val enableDecoderFallback: Boolean)
