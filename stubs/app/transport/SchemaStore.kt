// Stand-in for Google datatransport's SchemaManager (package-private in
// com.google.android.datatransport:transport-runtime): the event store's database helper, as
// AppHelper(6) builds it with the context, the database name and the schema version.
package app.transport

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SchemaStore(context: Context, name: String, version: Int) : SQLiteOpenHelper(context, name, null, version) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @JvmField
        val schemaVersion = 7
    }
}
