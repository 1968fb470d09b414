package store

/** The lyrics store, handed out by the lyrics cache (ModuleLambda(12)). */
class LyricsStore
