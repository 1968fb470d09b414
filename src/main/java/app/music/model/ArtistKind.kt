package app.music.model

/**
 * The kind of an artist, kept by name in a Parcel (Artist): a plain artist, or one that the
 * artist DTOs flag as "various" or "composer".
 */
enum class ArtistKind {
    ARTIST,
    VARIOUS,
    COMPOSER,
}
