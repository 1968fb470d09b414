package sql

import androidx.sqlite.db.SupportSQLiteDatabase

object SqlScripts {
    /** Runs one statement on [db]. */
    @JvmStatic
    fun execute(db: SupportSQLiteDatabase, sql: String) = db.execSQL(sql)
}
