package app.metadata

/** Where the player context's loaders take the queue items' metadata from. */
interface ItemMetaSource {
    val cache: ItemMetaCache
}
