/*
 * Runs one of five tasks picked by the kind code, casting the target to the type that kind needs,
 * so a mismatched target fails with ClassCastException. Kind 0 registers a MultiLambda over a new
 * CompletableDeferred and sets the holder's job to its context plus that deferred. Kinds 1 to 3
 * build a TrackListener, a provider value or a MetricsCollector, and all other kinds drain a
 * LogWriter queue.
 */
package app.concurrent

import app.dispatch2.MultiLambda
import functions.Producer
import filelog.LogWriter
import app.radio.RadioController
import types.TypeKeys as ComposeHelpers
import feature.gridstation.StationHolder
import listener.TrackListener
import metrics.MetricsCollector
import metrics.MetricsHost
import provider.ValueProvider
import track.TrackHolder
import kotlinx.coroutines.CompletableDeferred

class TaskRunner(private val _kind: Int, private val target: Any?) : Producer {
  override fun invoke(): Any? = when(_kind) {
    0 -> {
      val holder = target as SessionHolder
      val registry = holder.registry
      val deferred = CompletableDeferred<Any?>()
      val callback = MultiLambda(29, deferred)
      registry.callbacks.add(callback)
      val context = holder.context
      holder.job = context + deferred
      Unit
    }
    1 -> TrackListener((target as TrackHolder).controller.state.current)
    2 -> (target as ValueProvider).get()
    3 -> {
      val host = target as MetricsHost
      val radioController = host.injector.inject(ComposeHelpers.createClassRef(RadioController::class.java))
      val stationHolder = host.injector.inject(ComposeHelpers.createClassRef(StationHolder::class.java))
      MetricsCollector(stationHolder, radioController, host.evgenMetaHolder.get())
    }
    else -> {
      // Processes queued messages until the thread is interrupted
      while(!Thread.currentThread().isInterrupted) {
        val writer = target as LogWriter
        val message = writer.queue.take()
        // String messages go to the writer and Runnable messages run on this thread; anything else
        // ends the loop with IllegalStateException.
        if(message is String) {
          writer.write(message)
          continue
        }
        if(message !is Runnable) {
          throw IllegalStateException("Invalid message $message".toString())
        }
        message.run()
      }
      Unit
    }
  }
}
