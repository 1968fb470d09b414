/*
 * Checks that PlayPauseTask case 0 sends PlayCommand and case 1 sends PauseCommand through the
 * holder's sender, each paired with an interactive action. Each also reports one MediaSession
 * event to AppMetrica, with the action as its attribute.
 */
package screen.flow

import app.analytics.EventReporter
import app.analytics.ReporterProvider
import app.playable.InteractiveAction
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.command.PauseCommand
import player.command.PlayCommand

@RunWith(RobolectricTestRunner::class)
class PlayPauseTaskTest {
    @Test
    fun playAndPauseGoToThePlayerAndAreReported() {
        val sent = ArrayList<Any>()
        val holder = StoreHolder({ command, interaction -> sent.add(command to interaction) }, ReporterProvider(EventReporter()))
        // The recorded events are cleared first, so that only this test's two reports are
        // compared.
        AppMetrica.reportedEvents.clear()
        PlayPauseTask(holder, 0).invoke()
        PlayPauseTask(holder, 1).invoke()
        assertEquals(listOf(PlayCommand to InteractiveAction("core_play"), PauseCommand to InteractiveAction("core_pause")), sent)
        assertEquals(listOf(mapOf("action" to "play"), mapOf("action" to "pause")), AppMetrica.reportedEvents.map { it.attributes })
        assertEquals(listOf("MediaSession", "MediaSession"), AppMetrica.reportedEvents.map { it.name })
    }
}
