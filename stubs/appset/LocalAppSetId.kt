// Stand-in for Google Play services' App Set ID client internals (play-services-appset, not
// public): the client that asks Play services first and falls back to an app-scoped ID kept in
// the app's own preferences, and the task that reads (or first makes) that ID.
package appset

import android.content.Context
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AppSetIdClient(@JvmField val primaryClient: Any?, @JvmField val fallbackClient: LocalAppSetIdClient)

class LocalAppSetIdClient(private val context: Context) {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** The stored ID; the first call makes and stores a random one. */
    @Synchronized
    fun appSetId(): String {
        val prefs = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
        return prefs.getString("app_set_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("app_set_id", it).apply() }
    }
}

/** Completes [source] with the fallback client's ID; every caller passes 8 as [kind]. */
class LocalAppSetIdTask(
    private val client: LocalAppSetIdClient,
    @JvmField val kind: Int,
    private val source: TaskCompletionSource<Any?>,
) : Runnable {
    override fun run() {
        source.trySetResult(client.appSetId())
    }
}
