package locale

import java.util.Locale

/** ISO 639-1 language codes mapped to their ISO 639-2 (three-letter) codes. */
object LanguageCodes {
    val iso3Codes: Lazy<Map<String, String>> = lazy {
        Locale.getISOLanguages().associateWith { Locale(it).isO3Language }
    }
}
