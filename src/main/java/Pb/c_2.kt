package Pb

import android.content.SharedPreferences
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.migrations.SharedPreferencesView

/** DataStore's SharedPreferencesMigration(produceSharedPreferences, migrate) under its short name. */
fun <T> c_2(produce: () -> SharedPreferences, migrate: suspend (SharedPreferencesView, T) -> T): SharedPreferencesMigration<T> =
    SharedPreferencesMigration(produce, migrate = migrate)
