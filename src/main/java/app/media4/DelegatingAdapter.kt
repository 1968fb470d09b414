package app.media4

import android.os.Handler
import android.os.Looper
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

/**
 * The SIM operator's codes as the client headers send them: mcc and mnc, each null if unknown.
 * Made with no arguments it is the radio-station DAO of the app database, upserting through
 * [adapter]. Built from a [Handler], it is instead the video player's runner of calls on its
 * playback thread.
 */
class DelegatingAdapter(@JvmField val mcc: String?, @JvmField val mnc: String?) {
    constructor() : this(null, null)

    @JvmField
    var database: RoomDatabase? = null

    @JvmField
    var adapter: EntityUpsertionAdapter<Any?>? = null

    @JvmField
    var handler: Handler? = null

    constructor(handler: Handler) : this(null, null) {
        this.handler = handler
    }

    /**
     * Runs [block] on the handler's thread and returns its result; on that thread it runs at once.
     * What the block throws reaches the caller.
     */
    fun <T> runOnProperThread(block: () -> T): T {
        val handler = handler!!
        if (Looper.myLooper() == handler.looper) {
            return block()
        }
        val task = FutureTask(block)
        handler.post(task)
        try {
            return task.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    /** The same as [runOnProperThread], for callers that hand over a function object. */
    fun execute(block: () -> Any?): Any? = runOnProperThread(block)

    /**
     * The disk cache's per-file lock (DiskCacheHolder): [withMutexLock] waits for and takes the
     * lock of a file name, [unlockRead] frees it.
     */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") fair: Boolean) : this(null, null)

    private val fileLocks = HashMap<String, kotlinx.coroutines.sync.Mutex>()

    suspend fun withMutexLock(key: String) {
        synchronized(fileLocks) { fileLocks.getOrPut(key) { kotlinx.coroutines.sync.Mutex() } }.lock()
    }

    fun unlockRead(key: String) {
        synchronized(fileLocks) { fileLocks[key] }?.unlock()
    }
}
