package cover

/** The cover of an item ([url] of its image, none when it has none), as a playback notification's values carry it. */
data class CoverMeta(val url: String?)
