package app.disclaimer

/**
 * A disclaimer of an artist, album or track, parsed from its raw string. ComponentHelper maps them by
 * ordinal (3 to an explicit, 4 to an 18+ rating); the code names none of the kinds, so no entry is
 * listed and every raw string is unknown.
 */
enum class Disclaimer {
    ;
}
