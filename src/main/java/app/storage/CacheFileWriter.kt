package app.storage

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/** Writes the file [filename] of the cache directory through [block], under the file's lock. */
internal suspend fun DiskCacheHolder.writeCacheFile(
  filename: String,
  block: suspend (OutputStream) -> Any
): Any {
  val mutex = retryPolicy
  mutex.withMutexLock(filename)
  try {
    return FileOutputStream(File(lazyGson.value, filename)).use { block(it) }
  } finally {
    mutex.unlockRead(filename)
  }
}
