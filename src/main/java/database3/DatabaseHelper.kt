/*
 * Opens a versioned SQLite database and serves it to ExoPlayer as its DatabaseProvider. Creation
 * adds no schema. On upgrade, each migration is tagged with the schema version it leads to, the
 * list is sorted, and the migrations are run in order.
 */
package database3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.dispatch2.MultiLambda
import app.download.cache.SortComparator
import functions.Producer
import kotlin.Pair as Pair2
import app.util.SortUtils
import com.google.android.exoplayer2.database.DatabaseProvider

class DatabaseHelper(
    context: Context,
    databaseFileName: String,
    factory: SQLiteDatabase.CursorFactory?,
    databaseVersion: Int,
) : SQLiteOpenHelper(context, databaseFileName, factory, databaseVersion), DatabaseProvider {
    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Migrations keyed by the schema version they lead to
        val operations = mutableListOf<Pair2<Int, *>>(
            Pair2(2, MultiLambda(19, db)),
        )
        if (operations.size > 1) {
            SortUtils.sortWith(operations, SortComparator(1))
        }
        // Only migrations tagged oldVersion+1 through newVersion run. For example, an upgrade from
        // 1 to 2 runs just the entry tagged 2. Each entry must be a Producer, or the cast throws.
        operations
            .filter { (version, _) -> oldVersion + 1 <= version && version <= newVersion }
            .forEach { (_, operation) -> (operation as Producer).invoke() }
    }
}
