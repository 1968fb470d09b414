package app.upload

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** A stored event bundle: its JSON body and the session it was recorded in. */
class StoredBundle(@JvmField val sessionId: String?, @JvmField val body: String)

/** The SQLite file the bundles wait in until they are uploaded. */
class MessageDatabase(context: Context, name: String?) : SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE messages (session_id TEXT, body TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Runs [body] in one transaction: all its writes land, or none. */
    fun runInTransaction(body: Runnable) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            body.run()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

/** The stored bundles, oldest first, by row id. */
class MessageStore(@JvmField val database: MessageDatabase) {
    /** Up to [limit] of the oldest bundles, with their row ids in the same order. */
    fun loadBatch(limit: Int): Pair<List<Long>, List<StoredBundle>> {
        val rowIds = ArrayList<Long>()
        val bundles = ArrayList<StoredBundle>()
        database.readableDatabase.rawQuery("SELECT rowid, session_id, body FROM messages ORDER BY rowid LIMIT ?",
            arrayOf(limit.toString())).use { c ->
            while (c.moveToNext()) {
                rowIds.add(c.getLong(0))
                bundles.add(StoredBundle(if (c.isNull(1)) null else c.getString(1), c.getString(2)))
            }
        }
        return rowIds to bundles
    }

    /** Stores one bundle at the end of the queue. */
    fun add(sessionId: String?, body: String) {
        database.writableDatabase.insert("messages", null, ContentValues().apply {
            put("session_id", sessionId)
            put("body", body)
        })
    }

    fun deleteRows(rowIds: List<Long>) {
        val db = database.writableDatabase
        for (id in rowIds) db.delete("messages", "rowid = ?", arrayOf(id.toString()))
    }
}
