package Ob

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences

/**
 * The migrate step of a SharedPreferences to DataStore migration, built as the compiled lambda was
 * (arity, no completion, [kind]): every value the old preferences hold goes into the DataStore.
 */
class u_2(arity: Int, completion: Any?, @JvmField val kind: Int) : suspend (SharedPreferencesView, Preferences) -> Preferences {
    override suspend fun invoke(view: SharedPreferencesView, current: Preferences): Preferences = copyAll(view, current)
}
