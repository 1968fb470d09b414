package app.itemmeta

/** Where the player state reads the playing item's metadata from. */
interface ItemMetaSource
