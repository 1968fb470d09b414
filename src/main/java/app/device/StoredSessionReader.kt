/*
 * Forwards values into a flow collector using the step fixed by kind at construction. Kind 0
 * accepts only null and emits a state flow that holds an unknown-device wrapper. Kinds 1 and 2
 * forward the queue flow of a shared radio playback queue. Any other kind logs the value as a
 * stored-session read error and emits empty preferences.
 */
package app.device

import androidx.datastore.preferences.core.emptyPreferences
import androidx.media3.common.DeviceInfo
import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import playback3.DefaultSharedFmRadioPlaybackQueue

/**
 * Flow steps sharing one class; [kind] selects the step.
 */
class FlowForwarder(val kind: Int) {
  suspend fun forward(collector: FlowCollector<Any?>, value: Any?) {
    when (kind) {
      0 -> {
        // Only a missing value passes the cast here.
        if (value != null) {
          throw ClassCastException()
        }
        collector.emitAll(MutableStateFlow(DeviceInfoWithVolume(DeviceInfo.UNKNOWN)))
      }
      // Kinds 1 and 2 behave the same, and a value of any other type throws ClassCastException.
      1 -> collector.emitAll((value as DefaultSharedFmRadioPlaybackQueue).queue)
      2 -> collector.emitAll((value as DefaultSharedFmRadioPlaybackQueue).queue)
      else -> {
        // The value must be a Throwable here, or the cast throws before anything is logged or
        // emitted.
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", value as Throwable)
        collector.emit(emptyPreferences())
      }
    }
  }
}
