package metadata

/** Where the player graph's metadata comes from; its PlaybackController is it. */
interface MetadataSource
