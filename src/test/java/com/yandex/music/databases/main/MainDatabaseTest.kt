/*
 * Checks that an in-memory MainDatabase opens at schema version 146, the version its last
 * auto-migration ends at.
 */
package com.yandex.music.databases.main

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainDatabaseTest {

    @Test
    fun aNewMainDatabaseIsCreatedAtTheVersionItsLastAutoMigrationEndsAt() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MainDatabase::class.java).build()
        // Opening the writable database creates the schema, and then reports its version.
        assertEquals(146, database.openHelper.writableDatabase.version)
        database.close()
    }
}
