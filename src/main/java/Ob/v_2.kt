package Ob

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The migrate step of the second group of settings migrations (ObjectProvider kinds 23, 26-28 and
 * the last one), built as the compiled lambda was (arity, no completion, [kind]).
 */
class v_2(arity: Int, completion: Any?, @JvmField val kind: Int) : suspend (SharedPreferencesView, Preferences) -> Preferences {
    override suspend fun invoke(view: SharedPreferencesView, current: Preferences): Preferences = copyAll(view, current)
}

/** Copies each value of [view] into [current] under a key of its own type; a key already set keeps its value. */
@Suppress("UNCHECKED_CAST")
internal fun copyAll(view: SharedPreferencesView, current: Preferences): Preferences {
    val present = current.asMap().keys.map { it.name }.toSet()
    val result = current.toMutablePreferences()
    for ((name, value) in view.getAll()) {
        if (name in present) continue
        when (value) {
            is Boolean -> result[booleanPreferencesKey(name)] = value
            is Float -> result[floatPreferencesKey(name)] = value
            is Int -> result[intPreferencesKey(name)] = value
            is Long -> result[longPreferencesKey(name)] = value
            is String -> result[stringPreferencesKey(name)] = value
            is Set<*> -> result[stringSetPreferencesKey(name)] = value as Set<String>
        }
    }
    return result.toPreferences()
}
