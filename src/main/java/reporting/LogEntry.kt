package reporting

/** A metrics log waiting for upload: its compressed data and the SHA-1 [hash] sent beside it. */
class LogEntry(@JvmField val hash: ByteArray, @JvmField val compressedLogData: ByteArray)
