package settings

import android.content.SharedPreferences

/** The preferences as di4.DefinitionFactory 0 hands them out; [kind] picks the adapter's role. */
class PreferencesAdapter(@JvmField val kind: Int, @JvmField val preferences: SharedPreferences)
