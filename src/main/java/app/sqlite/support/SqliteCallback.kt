package app.sqlite.support

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import android.util.Pair
import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseHandle
import wrapper.WrappedDatabase as SQLiteDatabaseWrapper
import androidx.room.RoomOpenHelper.ValidationResult
import java.io.File
import java.io.IOException

/**
 * Database callback that also carries a mode and a set of flag bits. The default corruption
 * handling deletes the affected database files.
 */
abstract class SqliteCallback {
    /**
     * With this constructor both mode and flags are 0.
     */
    constructor() {
        this.mode = 0
    }

    constructor(flags: Int, mode: Int) {
        this.mode = mode
        this.flags = flags
    }

    val mode: Int
    var flags: Int = 0

    abstract fun onCreate(db: SQLiteDatabaseWrapper)

    abstract fun onConfigure(db: SQLiteDatabaseWrapper)

    abstract fun onUpgrade(
        db: SQLiteDatabaseWrapper,
        oldVersion: Int,
        newVersion: Int
    )

    abstract fun onDowngrade(
        db: SQLiteDatabaseWrapper,
        oldVersion: Int,
        newVersion: Int
    )

    abstract fun onOpen(db: SQLiteDatabaseWrapper)

    abstract fun onPostMigrate(db: DatabaseHandle)

    /**
     * Handles reported database corruption by closing the database and deleting its files,
     * including those of attached databases.
     *
     * @param dbWrapper the [SQLiteDatabaseWrapper] object representing the database on which
     * corruption is detected.
     */
    open fun onCorruption(
        dbWrapper: SQLiteDatabaseWrapper
    ) {
        Log.e(
            "SupportSQLite",
            "Corruption reported by sqlite on database: ${dbWrapper.database.path}"
        )
        val db = dbWrapper.database
        // A closed database cannot list its attachments, so only its own file is deleted.
        if (!db.isOpen) {
            // database is non-operational just delete the file
            val path = db.path ?: return
            deleteDatabaseFile(path)
            return
        }
        var attachedDbs: List<Pair<String, String>>? = null
        try {
            // get the attached database list before closing the database
            try {
                attachedDbs = db.attachedDbs
            } catch (ex: SQLiteException) {
                /* ignore */
            }
            try {
                // Close failures are ignored so the deletion in the finally block still runs.
                dbWrapper.close()
            } catch (ex: IOException) {
                /* ignore */
            }
        } finally {
            // The attached list from Android includes the main database, so its file is deleted
            // through this loop too.
            if (attachedDbs != null) {
                // Delete all files of this corrupt database and/or attached databases
                for (p in attachedDbs) {
                    deleteDatabaseFile(p.second)
                }
            } else {
                // If the attachment list could not be read, the main file is still deleted.
                val path = db.path
                if (path != null) {
                    deleteDatabaseFile(path)
                }
            }
        }
    }

    abstract fun dropAllTables()

    abstract fun onPreOpen(db: SQLiteDatabaseWrapper)

    abstract fun validateSchema(db: DatabaseHandle): ValidationResult?

    abstract fun onDestroy(db: SQLiteDatabaseWrapper)

    /**
     * Adds the given flags to the current ones.
     * @param flags The flags to set.
     */
    open fun addFlags(flags: Int) {
        // Bits are only ever added here; existing flags are never cleared.
        this.flags = this.flags or flags
    }

    /**
     * Whether the given flags are all set.
     * @param flags The flags to check for.
     * @return Whether the given flags are set or not.
     */
    open fun hasFlags(flags: Int): Boolean {
        // Every requested bit must be set, so hasFlags(0) is always true.
        return this.flags and flags == flags
    }

    override fun toString(): String {
        // Only mode 3 renders the flags as four characters; other modes use the default text.
        return when (mode) {
            METHOD_FLAG_NAMESPACE -> {
                val mainSig = this.flags
                toFourCc(mainSig)
            }

            else -> super.toString()
        }
    }

    companion object {
        const val METHOD_FLAG_NAMESPACE =3

        /**
         * Deletes a database file. In-memory databases and blank paths are skipped.
         *
         * @param databaseFile The database file path.
         */
        @JvmStatic
        fun deleteDatabaseFile(databaseFile: String) {
            if (databaseFile.equals(":memory:", ignoreCase = true)) {
                return
            }
            // Characters up to and including a space count as blank, so such a path is skipped.
            if (databaseFile.trim { it <= ' ' }.isEmpty()) {
                return
            }
            Log.w("SupportSQLite", "deleting the database file: $databaseFile")
            try {
                // A failed delete is logged and swallowed, so corruption handling never throws
                // from here.
                SQLiteDatabase.deleteDatabase(File(databaseFile))
            } catch (ex: Exception) {
                /* print warning and ignore exception */
                Log.w(
                    "SupportSQLite",
                    "delete failed: ",
                    ex
                )
            }
        }

        @JvmStatic
        fun toFourCc(fourcc: Int): String {
            // The most significant byte comes first; for example, 0x41424344 gives "ABCD".
            return buildString(4) {
                val c4 = fourcc.extractMajorByte()
                append(c4.toChar())
                val c3 = (fourcc shr 16) and 0x000000FF
                append(c3.toChar())
                val c2 = (fourcc shr 8) and 0x000000FF
                append(c2.toChar())
                val c1 = fourcc and 0x000000FF
                append(c1.toChar())
            }
        }

        @JvmStatic
        fun Int.extractMajorByte(): Int = (this shr 24) and 0x000000FF
    }
}
