/*
 * Checks how the App Set id is obtained, in two tests. The first registers a fake Play services
 * binder for the App Set service intent, so AppSetClient binds to Broker. Broker hands back an
 * AppSetService that answers every request with a fixed id through the caller's callback binder.
 * Once connected, requestAppSetId must complete its task with that id. The second test feeds
 * AppHelper's continuation failed and successful tasks: status 17 yields a locally kept id that
 * repeats, an internal error fails with a fixed message, and a success is returned as the same
 * task.
 */
package app.settings

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import app.core.AppHelper
import appset.AppSetClient
import appset.AppSetIdClient
import appset.LocalAppSetIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppSetIdTest {

    /** Play services' App Set service as this test plays it: it answers every request with [id]. */
    private class AppSetService(private val id: String) : Binder() {
        init {
            // With a null owner, queryLocalInterface yields nothing, so the client wraps this
            // binder in a proxy and each call arrives here as a parcel through onTransact.
            attachInterface(null, "com.google.android.gms.appset.internal.IAppSetService")
        }

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService")
            // Skips the int written ahead of the request object.
            data.readInt()
            // The request's (empty) safe-parcel object: its header, then its length.
            val start = data.dataPosition()
            data.readInt()
            // Jumps past the object: its start, plus the 8 bytes of the two header ints, plus the
            // stated length. For example, a length of 0 lands 8 bytes on, at the callback binder.
            data.setDataPosition(start + 8 + data.readInt())
            val callback = data.readStrongBinder()
            // The reply is null for a one-way call, hence the safe call.
            reply?.writeNoException()
            val answer = Parcel.obtain()
            answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback")
            answer.writeString(id)
            // The id goes to the client's callback as code 1, with no reply parcel.
            callback.transact(1, answer, null, 0)
            answer.recycle()
            return true
        }
    }

    /** Play services' service broker: it hands the client [service] (onPostInitComplete, status 0). */
    private class Broker(private val service: IBinder) : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker")
            // Only the callbacks binder right after the token is read; the rest of the request is
            // ignored.
            val callbacks = data.readStrongBinder()
            reply?.writeNoException()
            val init = Parcel.obtain()
            init.writeInterfaceToken("com.google.android.gms.common.internal.IGmsCallbacks")
            // The callback parcel carries a 0, the service binder, then another 0, and it is sent
            // as code 1 on the client's callbacks.
            init.writeInt(0)
            init.writeStrongBinder(service)
            init.writeInt(0)
            callbacks.transact(1, init, Parcel.obtain(), 0)
            init.recycle()
            return true
        }
    }

    @Test
    fun theAppSetIdIsReadFromPlayServicesThroughTheConnectedClient() {
        val context = RuntimeEnvironment.getApplication()
        // Routes bindService for this exact intent, the action plus the Play services package, to
        // Broker.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.gms.appset.service.START").setPackage("com.google.android.gms"),
            ComponentName("com.google.android.gms", "AppSetService"),
            Broker(AppSetService("app-set-id-1")),
        )
        val client = AppSetClient(context, Looper.getMainLooper())
        // Starts at -1 so the final check can tell a callback that reported SUCCESS from no
        // callback at all.
        var connected = -1
        // Once bound, the service is asked of the broker, as Play services' own callbacks do.
        client.connect(BaseGmsClient.ConnectionProgressReportCallbacks {
            connected = it.errorCode
            if (it.isSuccess) client.getRemoteService(null, emptySet())
        })
        // Up to 250 rounds of 20 ms, about five seconds. Each round runs queued main-looper work,
        // then sleeps in case further steps arrive after the idle.
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (client.isConnected) break
            Thread.sleep(20)
        }
        assertTrue(client.isConnected)
        assertEquals(ConnectionResult.SUCCESS, connected)

        val source = TaskCompletionSource<Any?>()
        SettingsParser().requestAppSetId(client, source)
        // The id comes back through the service's callback during the transact calls, so the task
        // is complete by now. Reading result from a task that is not complete would throw.
        assertEquals("app-set-id-1", source.task.result)
        // Drains any main-looper work the request left queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits up to five seconds on a worker thread. If the task fails or runs late, the throw stays
     * on that thread and null is returned.
     */
    private fun await(task: Task<*>): Any? {
        var result: Any? = null
        // Tasks.await refuses the main thread.
        thread { result = Tasks.await(task, 5, TimeUnit.SECONDS) }.join()
        return result
    }

    @Test
    fun withoutTheApiTheIdComesFromTheAppsOwnStoreAndOtherFailuresSaySo() {
        val local = LocalAppSetIdClient(RuntimeEnvironment.getApplication())
        // Kind 0 wraps an AppSetIdClient built with null in its first place and the local store in
        // its second.
        val continuation = AppHelper(0, AppSetIdClient(null, local))
        // Status 17 (the API is unavailable): the locally kept id, the same on every read.
        val unavailable = Tasks.forException<Any?>(ApiException(Status(17)))
        val first = continuation.then(unavailable) as Task<*>
        val id = await(first) as String
        // Two reads give the same id, so the local id is kept rather than made anew on each read.
        assertEquals(id, await(continuation.then(unavailable) as Task<*>))
        // An internal error fails with its message; a successful task is passed on as it is.
        val internal = continuation.then(Tasks.forException<Any?>(ApiException(Status(43000)))) as Task<*>
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.", internal.exception!!.message)
        val done = Tasks.forResult<Any?>("play-id")
        // Identity, not equality: the very same task object comes back.
        assertTrue(continuation.then(done) === done)
    }
}
