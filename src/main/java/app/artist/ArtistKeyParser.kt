package app.artist

import app.disclaimer.Disclaimer

object ArtistKeyParser {
    /** The disclaimer a raw string names, matched by name ignoring case; null when it names none. */
    @JvmStatic
    fun parseDisclaimer(raw: String): Disclaimer? = Disclaimer.entries.find { it.name.equals(raw, ignoreCase = true) }
}
