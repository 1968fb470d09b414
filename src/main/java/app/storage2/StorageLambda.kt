/*
 * Each instance keeps one captured string and a kind, acting as a single callback for DataStore,
 * SQLite or log-file code. The argument is cast without checks, so its required type depends on
 * the kind. The migration kinds apply the same ALTER to both queue state tables. The log kind
 * keeps the ActiveFile's isOpen flag in step with whether writing can go on.
 */
package app.storage2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences.Pair as Placeholder
import androidx.datastore.preferences.core.preferencesOf
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import java.io.IOException
import logfile.ActiveFile
import logging.Logger2

// Single-argument storage callbacks, selected by [kind]:
//   0    - corruption handler for the preferences file named [text]; logs and starts over empty,
//   1, 2 - queue state migrations adding a NOT NULL column whose default is [text],
//   else - appends [text] as one line to an active log file.
class StorageLambda(
    val text: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(params: Any?): Any? {
        return when (kind) {
            0 -> {
                val corruptionException = params as CorruptionException
                Logger2.log(7, "DataStoreProviderImpl", "Pref file " + text + " corrupted", corruptionException)
                // preferencesOf with no pairs yields an empty Preferences, which replaces the
                // corrupt data.
                preferencesOf(*emptyArray<Placeholder<*>>())
            }
            1 -> {
                val database = params as SqlDatabase
                val defaultValue = text
                // SQLite needs a non-null DEFAULT when adding a NOT NULL column, and it fills
                // every existing row with text.
                database.execSQL(
                    "ALTER TABLE local_station_queue_state ADD COLUMN playback_action_id TEXT NOT NULL DEFAULT \"" +
                        defaultValue + "\""
                )
                database.execSQL(
                    "ALTER TABLE local_common_queue_state ADD COLUMN playback_action_id TEXT NOT NULL DEFAULT \"" +
                        defaultValue + "\""
                )
                Unit
            }
            2 -> {
                val database = params as SqlDatabase
                val defaultValue = text
                // Same as kind 1 but for the navigation_id column; both kinds change the station
                // table first and the common table second.
                database.execSQL(
                    "ALTER TABLE local_station_queue_state ADD COLUMN navigation_id TEXT NOT NULL DEFAULT \"" +
                        defaultValue + "\""
                )
                database.execSQL(
                    "ALTER TABLE local_common_queue_state ADD COLUMN navigation_id TEXT NOT NULL DEFAULT \"" +
                        defaultValue + "\""
                )
                Unit
            }
            else -> {
                val activeFile = params as ActiveFile
                val message = text
                val opened: Boolean
                // An open file is reused. Otherwise open() is tried once per call and its result
                // stored, so a failed open leaves isOpen false and the next call tries again.
                if (activeFile.isOpen) {
                    opened = true
                } else {
                    opened = activeFile.open()
                    activeFile.isOpen = opened
                }
                // When the file cannot be opened, the message is dropped and Unit is returned.
                if (opened) {
                    val channel = activeFile.fileStream!!.channel
                    val output = activeFile.outputStream!!
                    // Kotlin's toByteArray encodes as UTF-8 by default.
                    val bytes = message.toByteArray()
                    try {
                        // The file lock keeps lines from concurrent writers from interleaving.
                        val lock = channel!!.lock()
                        try {
                            output.write(bytes)
                            // A newline follows every message, so each call adds exactly one line.
                            output.write("\n".toByteArray())
                            output.flush()
                        } finally {
                            // Releasing in finally frees the lock even when write or flush throws.
                            if (lock != null && lock.isValid) {
                                lock.release()
                            }
                        }
                    } catch (e: IOException) {
                        // Forces the file to be reopened on the next write.
                        activeFile.isOpen = false
                    }
                }
                Unit
            }
        }
    }
}
