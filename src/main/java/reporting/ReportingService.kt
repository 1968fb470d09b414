package reporting

/**
 * Uploads the staged metrics logs (TaskDispatcher opcode 18): the newest log of the primary store,
 * else of the secondary one, goes to [uploader] with its hash.
 */
class ReportingService(
    @JvmField val uploadScheduler: UploadScheduler,
    @JvmField val uploaderFactory: UploaderFactory,
) {
    @JvmField
    var startedAtMillis = -1L
    @JvmField
    var stopped = false
    @JvmField
    var scheduler: ReportingScheduler? = null
    @JvmField
    var uploader: Uploader? = null

    fun stop() {
        stopped = true
        scheduler?.a()
    }

    class LogStore {
        @JvmField
        val logs = ArrayList<LogEntry>()
        @JvmField
        var stagedIndex = -1

        fun hasStagedLog() = stagedIndex != -1
    }

    class UploadScheduler(@JvmField val primary: LogStore, @JvmField val secondary: LogStore) {
        fun hasPendingLogs() = primary.logs.isNotEmpty() || secondary.logs.isNotEmpty()

        fun hasStagedLog() = primary.hasStagedLog() || secondary.hasStagedLog()
    }

    fun interface Uploader {
        fun upload(hashHex: String, data: ByteArray)
    }

    interface UploaderFactory {
        fun getMetricsServerUrl(): String

        fun createUploader(url: String, mimeType: String, hashHeader: String, callback: UploadCallback): Uploader
    }

    /** Whole minutes of the reporting sessions, as recorded. */
    class SessionMinutes {
        @JvmField
        val samples = ArrayList<Int>()

        fun record(minutes: Int) {
            synchronized(samples) { samples.add(minutes) }
        }
    }

    companion object {
        @JvmField
        val sessionMinutes = SessionMinutes()
    }
}
