/*
 * Checks the cache keys UriKeyer builds under the night qualifier: an android.resource URI gets a
 * "-32" suffix, while a remote https URI is keyed by its plain string.
 */
package app.imagecache

import android.net.Uri
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UriKeyerTest {

    @Test
    @Config(qualifiers = "night")
    fun resourceUrisAreKeyedByNightMode() {
        // The Options take the application context, whose configuration the night qualifier has
        // set.
        val options = Options(RuntimeEnvironment.getApplication())
        val resource = Uri.parse("android.resource://com.music.radio/drawable/cover")
        assertEquals("$resource-32", UriKeyer().key(resource, options))
        val remote = Uri.parse("https://example.org/cover.png")
        assertEquals(remote.toString(), UriKeyer().key(remote, options))
    }
}
