package app.storage

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

internal suspend fun DiskCacheHolder.readCacheFile(
  filename: String,
  block: suspend (InputStream?) -> Any
): Any {
  val mutex = retryPolicy
  // The lock is taken before the try, so the finally releases only a lock that was actually taken.
  mutex.withMutexLock(filename)

  try {
    // If the file is not found, we pass null to the block
    // and return the result of the block.
    return try {
      // use closes the stream even if the block throws.
      FileInputStream(File(lazyGson.value, filename)).use { block(it) }
    } catch (exception: FileNotFoundException) {
      block(null)
    }
  } finally {
    mutex.unlockRead(filename)
  }
}
