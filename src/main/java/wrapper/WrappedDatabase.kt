package wrapper

import androidx.sqlite.db.SupportSQLiteDatabase

/** A database handed on in place of [database], answering for it; [kind] tells who wrapped it. */
class WrappedDatabase(@JvmField val kind: Int, @JvmField val database: SupportSQLiteDatabase) :
    SupportSQLiteDatabase by database
