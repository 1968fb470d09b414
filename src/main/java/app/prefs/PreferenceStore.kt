package app.prefs

import android.content.SharedPreferences

/** Shared preferences, told apart by kind. */
class PreferenceStore(@JvmField val kind: Int, @JvmField val preferences: SharedPreferences)
