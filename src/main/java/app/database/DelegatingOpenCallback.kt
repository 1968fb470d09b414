package app.database

import app.sqlite.support.SqliteCallback
import database2.DatabaseConnection
import wrapper.SQLiteDatabaseWrapper

/**
 * A callback base class that forwards the method invocations to a different [SqliteCallback].
 */
abstract class DelegatingOpenCallback(val delegate: SqliteCallback) : SqliteCallback(
	delegate.flags, 2
)
{
	/**
	 * Final, so subclasses can intercept every callback except upgrades. The delegate's flags are
	 * reused by the superclass constructor.
	 */
	final override fun onUpgrade(db: SQLiteDatabaseWrapper, i: Int, i1: Int)
	{
		delegate.onUpgrade(db, i, i1)
	}

	override fun onOpen(db: SQLiteDatabaseWrapper)
	{
		delegate.onOpen(db)
	}

	override fun onCorruption(db: SQLiteDatabaseWrapper)
	{
		delegate.onCorruption(db)
	}

	override fun onPreOpen(db: SQLiteDatabaseWrapper)
	{
		delegate.onPreOpen(db)
	}

	override fun onPostMigrate(db: DatabaseConnection)
	{
		delegate.onPostMigrate(db)
	}

	/**
	 * Subclasses that override this and still call super keep the delegate informed.
	 */
	override fun onDowngrade(db: SQLiteDatabaseWrapper, i: Int, i1: Int)
	{
		delegate.onDowngrade(db, i, i1)
	}
}
