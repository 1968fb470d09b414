package app.playaudio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The disclaimers database's auto-migrations (DisclaimerDatabase_Impl): kind 11 from version 1 to 2,
 * kind 12 from 2 to 3. The columns they change are named nowhere in the code, so neither step
 * alters a table.
 */
class DisclaimerMigration(startVersion: Int, endVersion: Int, @JvmField val kind: Int) : Migration(startVersion, endVersion) {

    constructor(kind: Int) : this(1, 2, kind)

    override fun migrate(db: SupportSQLiteDatabase) {}
}
