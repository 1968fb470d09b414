package app.mirror

import androidx.room.InvalidationTracker

/** One table group a cache mirror copies: the database tables it is built from. */
class MirrorTable(val tableNames: Set<String>)

/**
 * A user's mirror of the cached tracks (the `tracks_cache_mirror` table) over four table groups;
 * it is brought up to date when one of their tables changes.
 */
interface CacheMirror {
    val firstTable: MirrorTable
    val secondTable: MirrorTable
    val thirdTable: MirrorTable
    val fourthTable: MirrorTable

    fun onTablesChanged(tables: Set<String>)
}

/** Makes the cache mirror of one user's database. */
fun interface CacheMirrorFactory {
    fun create(userId: String): CacheMirror
}

/** Tells [mirror] of every change to the [tables] it is built from. */
class CacheMirrorObserver(private val mirror: CacheMirror, tables: Array<String>) : InvalidationTracker.Observer(tables) {
    override fun onInvalidated(tables: Set<String>) = mirror.onTablesChanged(tables)
}
