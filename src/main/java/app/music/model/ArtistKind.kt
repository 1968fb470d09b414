package app.music.model

/**
 * The kind of an artist, kept by name in a Parcel (Artist). The code names none of the kinds, so
 * no entry is listed.
 */
enum class ArtistKind {
    ;
}
