package app.tracking2

import android.os.Handler
import android.os.Looper
import app.analytics.EventReporter
import app.dispatch.EventSink
import dispatch.DispatchRunnable
import ru.yandex.video.player.impl.tracking.event.EventDefault

/**
 * The player tracker's sink: an event goes to the app's [reporter] under its name, with its data;
 * a queued (async) one is posted to the main thread first (DispatchRunnable kind 12).
 */
class ReportingEventSink(private val reporter: EventReporter) : EventSink {
    private val handler = Handler(Looper.getMainLooper())

    override fun sendSync(event: Any?) {
        val sent = event as EventDefault
        reporter.logEvent(sent.eventName, mapOf("data" to sent.data))
    }

    override fun sendAsync(event: Any?) {
        handler.post(DispatchRunnable(this, 12, event!!))
    }
}
