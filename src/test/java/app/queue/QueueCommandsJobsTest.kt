/*
 * Covers three queue-side pieces. CommandChannelHolder's channel keeps only the newest unreceived
 * command. QueueMigration moves from version 9 to 10, creates three queue-state tables and can run
 * twice. Gson maps pre-save JSON to UserPreSavesDto, and fields missing from the JSON become null.
 */
package app.queue

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import app.command.CommandChannelHolder
import app.presave.dto.PreSaveArtistDto
import app.presave.dto.UserPreSaveDto
import app.presave.dto.UserPreSavesDto
import app.queue.db.QueueMigration
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueueCommandsJobsTest {

    @Test
    fun commandChannelKeepsOnlyTheLatestCommand() = runBlocking {
        val holder = CommandChannelHolder()
        // Both properties expose the same channel object.
        assertSame(holder.channel, holder.commandChannel)
        @Suppress("UNCHECKED_CAST")
        val channel = holder.channel as Channel<String>
        // The second send does not suspend even though nothing has been received. The first value
        // is dropped, receive gets "second", and the channel is then empty.
        channel.send("first")
        channel.send("second")
        assertEquals("second", channel.receive())
        assertEquals(null, channel.tryReceive().getOrNull())
    }

    @Test
    fun queueMigrationCreatesTheQueueStateTables() {
        assertEquals(9, QueueMigration.INSTANCE.startVersion)
        assertEquals(10, QueueMigration.INSTANCE.endVersion)
        // The database is in memory (no name) at version 9, and both callbacks do nothing, so
        // every queue table comes from the migration.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(9) {
                override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {}
                override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        QueueMigration.INSTANCE.migrate(db)
        // Running it again is harmless: every table is created only if missing.
        QueueMigration.INSTANCE.migrate(db)
        // One insert into each new table, naming its columns. A missing table or column makes
        // execSQL throw and fails the test.
        db.execSQL("INSERT INTO common_queue_state_tracks (id, position, serialized_content) VALUES (?, ?, ?)", arrayOf("t1", 0, "{}"))
        db.execSQL(
            "INSERT INTO local_station_queue_state (fullFrom, idForFrom, station_id, seeds, context_scope_serialized, context_info_name, context_card, context_play_audio_json) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf("f", "i", "s", "[]", "{}", "n", "c", "{}"),
        )
        db.execSQL(
            "INSERT INTO local_common_queue_state (initial_context_info_name, current_track_position, shuffle, repeat_mode, context_scope_serialized, context_info_name, context_card, context_play_audio_json) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf("n", 2, 0, "NONE", "{}", "n", "c", "{}"),
        )
        for (table in listOf("common_queue_state_tracks", "local_station_queue_state", "local_common_queue_state")) {
            // Each table holds exactly one row.
            db.query("SELECT rowid FROM $table").use { assertEquals(table, 1, it.count) }
        }
    }

    @Test
    fun parsesUpcomingAlbumPreSaves() {
        // The JSON has only some fields. The expected DTO has null in every other field, and
        // 86400000 is read as a Long.
        val json = """{"upcomingAlbums":[{"id":"42","millisecondsUntilRelease":86400000,"title":"Soon",
            "presaved":true,"artists":[{"id":"7","name":"Band"}]}]}"""
        val parsed = Gson().fromJson(json, UserPreSavesDto::class.java)
        val album = UserPreSaveDto("42", null, null, 86_400_000L, null, "Soon", null, null, true,
            listOf(PreSaveArtistDto("7", "Band")), null)
        // Compared by data class equality, including the nested artist list.
        assertEquals(UserPreSavesDto(listOf(album)), parsed)
    }
}
