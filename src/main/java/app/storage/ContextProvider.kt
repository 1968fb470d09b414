package app.storage

import android.content.Context
import android.media.AudioManager
import android.os.PowerManager
import java.io.File

/**
 * Produces a value chosen by [providerType]: 0 the network file cache directory,
 * 2 the [AudioManager], any other value the [PowerManager].
 */
internal class ContextProvider(
  private val context: Context,
  private val providerType: Int
) : () -> Any {
  override operator fun invoke(): Any =
    when (providerType) {
      // The directory is created on every call if it is missing; the mkdirs result is not checked
      // because it is false when the directory already exists.
      0 ->
          File(context.cacheDir, "network_file_cache").apply { this.mkdirs() }
      1 -> context.getSystemService(Context.POWER_SERVICE) as PowerManager
      // Only the audio service is fetched through the application context.
      2 ->
          context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      else -> context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }
}
