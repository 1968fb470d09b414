package database2

import android.content.Context
import app.upload.MessageDatabase
import app.upload.MessageStore

/** The radio graph's database (RadioDiModule): the plays wait in its upload store until they are sent. */
class DatabaseProvider(context: Context) {
    val messages: MessageStore by lazy { MessageStore(MessageDatabase(context, "playback_records.db")) }
}
