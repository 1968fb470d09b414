/*
 * Builds a loader from the device's default EmojiCompat config and passes its result on to the
 * caller's callback. Whether the load succeeds, fails or cannot start, the executor is shut down
 * after the callback is told.
 */
package app.tasks

import androidx.emoji2.text.ConfigLoaders
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.trust.BackgroundInitializer
import java.util.concurrent.ThreadPoolExecutor

/**
 * A task run on [executor]; kind 17 loads EmojiCompat's metadata for a BackgroundInitializer
 * through the device's font provider, tells [callback], and then shuts the executor down.
 */
class SessionTask(private val owner: Any, private val callback: Any, private val executor: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Only kind 17 has a body; any other kind throws before the casts, and the callback is not
        // told.
        if (kind != 17) throw IllegalArgumentException("kind $kind")
        val loaderCallback = callback as EmojiCompat.MetadataRepoLoaderCallback
        val executor = executor as ThreadPoolExecutor
        try {
            val config = DefaultEmojiCompatConfig.create((owner as BackgroundInitializer).appContext)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            // The loader does its work on the same executor that the callbacks below shut down.
            config.setLoadingExecutor(executor)
            ConfigLoaders.loaderOf(config).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                override fun onLoaded(metadataRepo: MetadataRepo) {
                    // The finally block stops the executor even when the caller's onLoaded throws.
                    try { loaderCallback.onLoaded(metadataRepo) } finally { executor.shutdown() }
                }

                override fun onFailed(throwable: Throwable?) {
                    try { loaderCallback.onFailed(throwable) } finally { executor.shutdown() }
                }
            })
        } catch (t: Throwable) {
            // Reached when there is no font provider, or when building or starting the loader
            // throws.
            loaderCallback.onFailed(t)
            executor.shutdown()
        }
    }
}
