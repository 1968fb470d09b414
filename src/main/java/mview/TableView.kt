package mview

import app.session.SessionDatabase
import crashlytics.Storage
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One materialized view of a user: the table [name] filled from [rawQuery], the [tables] it reads,
 * the tables invalidated but not yet seen changed ([pendingTables]) and when each was last changed.
 * Pending tables, stamps and staleness change together under [lock].
 */
class TableView(
    val database: SessionDatabase,
    val uniqueName: String,
    val name: String,
    val rawQuery: String,
    val tables: Set<String>,
) {
    val lock = Any()
    val pendingTables: MutableSet<String> = HashSet()
    val lastUpdateTimes: MutableMap<String, Long> = HashMap()
    val isStale = AtomicBoolean(false)
}

/** Writes a table as "name (N ms ago)", N from its last stamp in [view] ([now] for one never stamped: since 0). */
class UpdateFormatter(private val now: Long, private val view: TableView) : (String) -> CharSequence {
    override fun invoke(table: String): CharSequence = "$table (${now - (view.lastUpdateTimes[table] ?: 0L)} ms ago)"
}
