/*
 * Checks, on each Room invalidation, that a user's four views were told of changes to their source
 * tables, or else just forwards the invalidation to a sink. With MviewTables, changed tables that
 * the view did not already hold as pending are reported once they are past a grace window. The
 * pending marks for the changed tables are then cleared and their change times recorded. The
 * pending set and time map are shared with UserMviewStore.invalidate, and both sides hold
 * view.lock while touching them.
 */
package data.mview

import channel.UpdateSink
import com.yandex.music.shared.utils.assertions.Assertions.throwOrSkip
import errors.Placeholder
import logging.Logger
import mview.UpdateFormatter
import androidx.room.InvalidationTracker.Observer as TableObserver

class MviewObserver : TableObserver {
    /**
     * 0 selects the view check with target as MviewTables; 1 selects forwarding with target as
     * UpdateSink; the when below treats any value other than 0 like 1.
     */
    private val mode: Int
    private val target: Any

    constructor(mviewTables: MviewTables, observedTables: Array<String>) : super(observedTables) {
        mode = 0
        target = mviewTables
    }

    constructor(observedTables: Array<String>, callback: UpdateSink<Unit>) : super(observedTables) {
        mode = 1
        target = callback
    }

    override fun onInvalidated(changedTables: Set<String>) {
        when (mode) {
            0 -> {
                val mviewTables = target as MviewTables
                listOf(mviewTables.tracks, mviewTables.artists, mviewTables.albums, mviewTables.playlists)
                    .forEach { view ->
                        val changedViewTables = changedTables.intersect(view.tables)
                        val now = System.currentTimeMillis()
                        synchronized(view.lock) {
                            // This must be computed before pending marks are cleared below; in the
                            // other order every changed table would look unannounced.
                            val overdueTables = changedViewTables - view.pendingTables
                            if (overdueTables.isNotEmpty()) {
                                // Longest time since any of these tables was last recorded as updated.
                                val longestOverdue = overdueTables.maxOf { tableName ->
                                    now - (view.lastUpdateTimes[tableName] ?: 0L)
                                }
                                // The age is in milliseconds. A table with no recorded time counts
                                // from 0, so it is always over 500. Otherwise, if the table was
                                // last recorded at 1000 and now is 1300, the age of 300 passes; at
                                // 1600 the age is 600 and it is reported.
                                if (longestOverdue > 500L) {
                                    Logger.log(
                                        7,
                                        null,
                                        "recent updates: ${
                                            overdueTables.joinToString(
                                                transform = UpdateFormatter(
                                                    now,
                                                    view,
                                                ),
                                            )
                                        }",
                                        null,
                                    )
                                    throwOrSkip(
                                        Placeholder("View ${view.name} was not notified of changes to $overdueTables"),
                                    )
                                }
                            }
                            view.pendingTables.removeAll(changedViewTables)
                            // Recorded times feed the age check on the next invalidation of the
                            // same table.
                            changedViewTables.forEach { tableName ->
                                view.lastUpdateTimes[tableName] = now
                            }
                        }
                    }
            }

            else -> (target as UpdateSink<Unit>).offer(Unit)
        }
    }
}
