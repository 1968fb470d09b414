package setup

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * A database's open configuration together with the factory that opens it: the program's open
 * helper factories read [context] and [callback] from it and [create] the helper with a callback
 * of their own.
 */
class PaintHolder(
    @JvmField val configuration: SupportSQLiteOpenHelper.Configuration,
    @JvmField val factory: SupportSQLiteOpenHelper.Factory,
) {
    @JvmField val context: Context = configuration.context
    @JvmField val callback: SupportSQLiteOpenHelper.Callback = configuration.callback

    /** Opens the same database through [factory], with [callback] in place of the configured one. */
    fun create(callback: SupportSQLiteOpenHelper.Callback): SupportSQLiteOpenHelper =
        factory.create(
            SupportSQLiteOpenHelper.Configuration(
                configuration.context, configuration.name, callback,
                configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery,
            )
        )
}
