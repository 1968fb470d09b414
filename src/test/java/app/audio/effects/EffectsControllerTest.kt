/*
 * Builds one gain-processor manager with a single scaling processor, an effects state and a
 * controller wired to both through a gain-processor effect, then drives the controller through its
 * granted-control and control-state actions. The volume state handed to the controller holds the
 * flags each test sets before acting. The assertions read back the processor's enabled flag and
 * gain, the effect type in the state, and the events recorded by the analytics library.
 */
package app.audio.effects

import app.analytics.EventReporter
import app.audio.EffectType
import app.player5.EffectsReporter
import app.player5.EffectsState
import app.player5.VolumeState
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EffectsControllerTest {
    private val manager = GainProcessorsManager()
    /**
     * Registering under key 1 puts this processor among those the manager updates, which is how
     * the controller's gain reaches it.
     */
    private val processor = ScalingAudioProcessor().also { manager.processors[1] = it }
    private val state = EffectsState()
    private val controller = EffectsController(GainProcessorEffect(manager, state, EffectsReporter(EventReporter())), EffectsReporter(EventReporter()))
    private val volume = VolumeState(1).also { controller.g = it }

    /** Granted control applies the player's gain to every processor; lost control stops them and is reported. */
    @Test
    fun grantedControlAppliesTheGainAndLostControlStopsIt() {
        volume.shuffleMode.value = true
        volume.skipSilence.value = true
        volume.volume.value = 2f
        ControlGrantedAction(controller, 7).invoke(true)
        assertTrue(controller.f.value)
        assertTrue(processor.enabled)
        assertEquals(2.0, processor.gain, 0.0)
        assertEquals(EffectType.AudioProcessor, state.type.value)

        // Cleared so the single() check below sees only the event from losing control, whatever
        // granting recorded.
        AppMetrica.reportedEvents.clear()
        ControlGrantedAction(controller, 7).invoke(false)
        assertFalse(controller.f.value)
        assertFalse(processor.enabled)
        assertEquals(7, AppMetrica.reportedEvents.single().attributes!!["control_lost"])
    }

    /** A volume change refreshes the effect unless the default flag holds, which applies the neutral gain. */
    @Test
    fun volumeChangeRefreshesUnlessTheDefaultFlagHolds() = runBlocking {
        volume.shuffleMode.value = true
        volume.loopMode.value = true
        // Set before the actions so the later default-flag case shows 3 replaced by the neutral
        // gain of 1.0.
        manager.currentGain = 3f
        ControlStateAction(controller, 1).emit(0.5f)
        assertEquals(EffectType.None, state.type.value)

        volume.skipSilence.value = true
        ControlStateAction(controller, 0).emit(true)
        assertEquals(1.0, processor.gain, 0.0)
        assertEquals(EffectType.AudioProcessor, state.type.value)
    }
}
