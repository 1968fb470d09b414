/*
 * Adds hooks to the delegating callback that depend on a mode fixed by the constructor used. The
 * constructor taking DatabaseOpenCallbacks selects mode 0, which cleans up after upgrades. The one
 * taking CrashlyticsKeys selects mode 1, which records downgrades.
 */
package app.database

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SQLiteDatabaseWrapper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as SqliteCallback
import crashlytics.CrashlyticsKeys

class MigrationCallback private constructor(val mode: Int, val any: Any, delegate: SqliteCallback) :
	DelegatingOpenCallback(delegate)
{

	constructor(callbacks: DatabaseOpenCallbacks, delegate: SqliteCallback) : this(0, callbacks, delegate)

	constructor(keys: CrashlyticsKeys, delegate: SqliteCallback) : this(1, keys, delegate)

	override fun onPostMigrate(db: DatabaseConnection)
	{
		// Called from the base onUpgrade once the delegate has upgraded; mode 1 adds nothing here.
		when(mode)
		{
			0 ->
			{
				// Drops an empty room_master_table before delegating
				var hasRoomMasterTable = false
				(db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'") as Cursor).use {
					// With no matching table, moveToFirst is false and the flag stays false.
					hasRoomMasterTable = it.moveToFirst() && it.getInt(0) != 0
				}

				if(hasRoomMasterTable)
				{
					var count = 0
					(db.query("SELECT COUNT(*) FROM room_master_table") as Cursor).use {
						it.moveToFirst()
						count = it.getInt(0)
					}

					if(count == 0)
					{
						db.execSQL("DROP TABLE room_master_table")
					}
				}
				super.onPostMigrate(db)
			}
			else ->
			{
				super.onPostMigrate(db)
			}
		}
	}

	override fun onDowngrade(db: SQLiteDatabaseWrapper, i: Int, i1: Int)
	{
		when(mode)
		{
			// Records the version pair as text, such as "5 to 3", before forwarding the downgrade.
			1 ->
			{
				CrashlyticsKeys.setCustomKey(
					"central_upgrade",
					"$i to $i1"
				)
				super.onDowngrade(db, i, i1)
			}
			else ->
			{
				super.onDowngrade(db, i, i1)
			}
		}
	}
}
