package app.session

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One of the main database's auto-migrations, from [startVersion] to [endVersion]; [step] (15–19)
 * names which. Their schema changes are not in the source, so a database that old is not upgraded
 * in place: the step fails and says so.
 */
class VersionMigration(startVersion: Int, endVersion: Int, @JvmField val step: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        throw IllegalStateException("Main database step $step ($startVersion to $endVersion) is not in the source")
    }
}
