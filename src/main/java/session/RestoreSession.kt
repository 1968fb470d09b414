package session

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import restore.RestoreCallback

/** What a queue restore works with; di4.DefinitionFactory 18 sets every field before handing it on. */
class RestoreSession {
    lateinit var context: Context
    lateinit var commonDao: Any
    lateinit var preferences: SharedPreferences
    lateinit var scope: CoroutineScope
    lateinit var callback: RestoreCallback
}
