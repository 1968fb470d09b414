package session

/** Holds the playback session now being recorded; its bundles are not uploaded yet. */
class Placeholder(@Volatile @JvmField var current: SessionTracker)
