/*
 * Checks that StringResourceFactory formats the seek button label for each index: index 0 gives
 * "15 s" and index 1 gives "30 s".
 */
package app.media.session2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import providers.ContextProvider

@RunWith(RobolectricTestRunner::class)
class SeekLabelTest {

    @Test
    fun seekButtonLabelsCarryTheirIntervals() {
        val context = RuntimeEnvironment.getApplication()
        // The provider overrides nothing, so only the index differs between the two calls.
        val provider = object : ContextProvider {}
        assertEquals("15 s", StringResourceFactory(context, provider, 0).invoke())
        assertEquals("30 s", StringResourceFactory(context, provider, 1).invoke())
    }
}
