package app.database

import androidx.sqlite.db.SupportSQLiteDatabase as DatabaseConnection
import androidx.sqlite.db.SupportSQLiteDatabase as SQLiteDatabaseWrapper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as SqliteCallback

/**
 * A callback base class that forwards the method invocations to a different [SqliteCallback].
 */
abstract class DelegatingOpenCallback(val delegate: SqliteCallback) : SqliteCallback(
	delegate.version
)
{
	override fun onCreate(db: SQLiteDatabaseWrapper)
	{
		delegate.onCreate(db)
	}

	/**
	 * Final, so subclasses can intercept every callback except upgrades. The delegate's version is
	 * reused by the superclass constructor. [onPostMigrate] runs once the delegate has migrated.
	 */
	final override fun onUpgrade(db: SQLiteDatabaseWrapper, i: Int, i1: Int)
	{
		delegate.onUpgrade(db, i, i1)
		onPostMigrate(db)
	}

	override fun onOpen(db: SQLiteDatabaseWrapper)
	{
		delegate.onOpen(db)
	}

	override fun onCorruption(db: SQLiteDatabaseWrapper)
	{
		delegate.onCorruption(db)
	}

	override fun onConfigure(db: SQLiteDatabaseWrapper)
	{
		delegate.onConfigure(db)
	}

	/** Runs after each upgrade; a wrapped delegate runs its own from its own [onUpgrade]. */
	open fun onPostMigrate(db: DatabaseConnection)
	{
	}

	/**
	 * Subclasses that override this and still call super keep the delegate informed.
	 */
	override fun onDowngrade(db: SQLiteDatabaseWrapper, i: Int, i1: Int)
	{
		delegate.onDowngrade(db, i, i1)
	}
}
