package app.disclaimer

/**
 * A disclaimer of an artist, album or track, parsed from its raw string by name, ignoring case
 * (ArtistKeyParser). ComponentHelper maps them by ordinal: the first three carry no rating, the
 * fourth gives an explicit rating and the fifth an 18+ one, so the order is kept.
 */
enum class Disclaimer {
    INFO,
    NOTICE,
    WARNING,
    EXPLICIT,
    ADULT,
}
