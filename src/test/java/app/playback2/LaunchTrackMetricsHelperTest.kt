/*
 * Checks that LaunchTrackMetricsHelper.recordLaunchTime keeps the earliest time in the metrics'
 * third field. It checks that nothing is set, and a Timber line is logged, when the metrics were
 * never set.
 */
package app.playback2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import timber.log.Timber

class LaunchTrackMetricsHelperTest {

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun keepsTheEarliestFirstDataTime() {
        val helper = LaunchTrackMetricsHelper()
        helper.launchMetrics = LaunchTrackMetrics(1L, 2L, null, 4L)
        helper.recordLaunchTime(50L)
        helper.recordLaunchTime(70L)
        // 50 fills the empty field, 70 is later and ignored, and 30 is earlier and replaces 50.
        helper.recordLaunchTime(30L)
        assertEquals(LaunchTrackMetrics(1L, 2L, 30L, 4L), helper.launchMetrics)
    }

    @Test
    fun logsWhenMetricsAreNotInitialised() {
        val lines = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += "$tag: $message"
            }
        })
        val helper = LaunchTrackMetricsHelper()
        helper.recordLaunchTime(10L)
        assertNull(helper.launchMetrics)
        // The tag is the helper's class name.
        assertEquals(listOf("LaunchTrackMetricsHelper: LaunchTrackMetrics not initialized"), lines)
    }
}
