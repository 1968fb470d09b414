package app.itemmeta

/** Where the player state reads the playing item's metadata from: the item-meta cache, and the cover now shown. */
interface ItemMetaSource : app.metadata.ItemMetaSource {
    val coverMetaPublisher: CoverMetaPublisher
}
