package re

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram

/** androidx.sqlite's SimpleSQLiteQuery.bind (each argument bound by its type), as ValueHolder calls it. */
object l_2 {
    @JvmStatic
    fun e(program: SupportSQLiteProgram?, args: Array<Any?>?) {
        SimpleSQLiteQuery.bind(program!!, args)
    }
}
