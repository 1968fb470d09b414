/*
 * Runs LoadTask over an empty SimpleCache. A task cancelled before it runs reports done and throws
 * CancellationException without loading. A task whose manifest is not in the cache fails its
 * future with an ExecutionException.
 */
package app.loader.task

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.offline.CacheRemover
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class LoadTaskTest {

    @Test
    fun aTaskCancelledBeforeItRunsNeverLoadsAndAnUncachedManifestFails() {
        val context = RuntimeEnvironment.getApplication()
        // NoOpCacheEvictor keeps every entry, and the folder under cacheDir belongs to this test
        // alone.
        val cache = SimpleCache(File(context.cacheDir, "tasks"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
        val factory = CacheDataSource.Factory().setCache(cache)
        val remover = CacheRemover(MediaItem.fromUri("https://host/master.m3u8"), factory)
        val spec = DataSpec(Uri.parse("https://host/master.m3u8"))

        val cancelled = LoadTask(remover, factory.createDataSourceForRemovingDownload(), spec)
        // The first cancel succeeds; the second returns false because the task is already
        // cancelled.
        assertTrue(cancelled.cancel(false))
        assertFalse(cancelled.cancel(false))
        // Running after cancellation must not load anything, and the future stays cancelled.
        cancelled.run()
        assertTrue(cancelled.isDone)
        assertTrue(runCatching { cancelled.get() }.exceptionOrNull() is CancellationException)

        val missing = LoadTask(remover, factory.createDataSourceForRemovingDownload(), spec)
        // The cache holds nothing, so loading the manifest fails and get wraps that failure.
        missing.run()
        assertTrue(runCatching { missing.get() }.exceptionOrNull() is ExecutionException)
        // SimpleCache locks its folder until it is released, so a later cache on the same folder
        // would fail to open without this.
        cache.release()
    }
}
