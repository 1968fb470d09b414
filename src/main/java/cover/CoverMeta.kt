package cover

/** The cover of an item, as a playback notification's values carry it. */
class CoverMeta
