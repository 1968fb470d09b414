/*
 * Collects the progress source flow with a collector that Ud.f_2 builds from two new empty object
 * references, the downstream collector and the tracker.
 */
package playback4

import app.playable.ProgressWithGenericDuration
import app.progress.ProgressTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun collectProgress(
  flow: Flow<ProgressSourceData>,
  tracker: ProgressTracker,
  collector: FlowCollector<ProgressWithGenericDuration?>
) {
  flow.collect(
    Ud.f_2(
      kotlin.jvm.internal.Ref.ObjectRef(),
      kotlin.jvm.internal.Ref.ObjectRef(),
      collector,
      tracker
    )
  )
}
