/*
 * Runs BackgroundInitializer's load under Robolectric, where no EmojiCompat font provider is
 * found, and waits on a latch that either callback releases. The load must fail through onFailed
 * with the font-provider message, on a thread named EmojiCompatInitializer.
 */
package trust

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.trust.BackgroundInitializer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackgroundInitializerTest {
    @Test
    fun withoutAFontProviderTheLoadFailsOnTheLoaderThread() {
        val done = CountDownLatch(1)
        var failure: Throwable? = null
        var thread: Thread? = null
        BackgroundInitializer(RuntimeEnvironment.getApplication(), 0).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadataRepo: MetadataRepo) = done.countDown()
            override fun onFailed(throwable: Throwable?) {
                failure = throwable
                thread = Thread.currentThread()
                done.countDown()
            }
        })
        // The 10 s bound turns a lost callback into a test failure. The latch also makes failure
        // and thread, written on the loader thread, visible here.
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals("EmojiCompat font provider not available on this device.", failure?.message)
        assertEquals("EmojiCompatInitializer", thread?.name)
    }
}
