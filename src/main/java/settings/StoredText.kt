package settings

import androidx.datastore.preferences.core.stringPreferencesKey

/** The text kept in the settings store; null when none was stored. */
data class StoredText(val text: String?)

object TextKeys {
    val TEXT = stringPreferencesKey("text")
}
