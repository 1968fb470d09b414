package sql

import androidx.sqlite.db.SupportSQLiteDatabase

/** The database a schema step (di4.DefinitionFactory 24–28) runs its statements on. */
class SqlDatabase(@JvmField val database: SupportSQLiteDatabase) {
    fun execute(sql: String) = database.execSQL(sql)
}
