package W1

/** androidx.sqlite's SupportSQLiteStatement, under the short name the track-cache DAO code uses. */
typealias g_2 = androidx.sqlite.db.SupportSQLiteStatement
