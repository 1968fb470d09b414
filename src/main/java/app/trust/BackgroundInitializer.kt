/*
 * Answers EmojiCompat's load request by handing itself and the callback to a task run on a private
 * executor, off the calling thread. The context passed in is kept only as its application context.
 */
package app.trust

import app.tasks.SessionTask
import app.threading.NamedThreadFactory
import android.content.Context
import androidx.emoji2.text.EmojiCompat

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundInitializer(
    context: Context,
    mode: Int
) : CustomCertificatesProvider, EmojiCompat.MetadataRepoLoader {

    @JvmField
    val appContext: Context = context.applicationContext

    override fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 1)
        // With no core threads, at most one worker and an unbounded queue, tasks run one at a time
        // and the thread ends after 15 idle seconds.
        val executorService = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            threadFactory
        )
        executorService.allowCoreThreadTimeOut(true)
        executorService.execute(SessionTask(this, callback, executorService, 17))
    }
}
