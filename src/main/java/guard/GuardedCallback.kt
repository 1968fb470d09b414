package guard

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.CorruptionHandler
import setup.PaintHolder

/**
 * The callback a CorruptionHandler opens its database with: the configured [callback], kept with
 * the handler and the configuration it belongs to, gets every step of the open.
 */
class GuardedCallback(
    @JvmField val handler: CorruptionHandler,
    @JvmField val holder: PaintHolder,
    @JvmField val callback: SupportSQLiteOpenHelper.Callback,
) : SupportSQLiteOpenHelper.Callback(callback.version) {

    override fun onConfigure(db: SupportSQLiteDatabase) = callback.onConfigure(db)

    override fun onCreate(db: SupportSQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onDowngrade(db, oldVersion, newVersion)

    override fun onOpen(db: SupportSQLiteDatabase) = callback.onOpen(db)

    override fun onCorruption(db: SupportSQLiteDatabase) = callback.onCorruption(db)
}
