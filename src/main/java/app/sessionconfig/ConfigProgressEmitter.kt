package app.sessionconfig

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

/** Hands each local broadcast of config progress on to the flow collecting it. */
class ConfigProgressEmitter(private val collector: FlowCollector<Intent?>) {
    suspend fun emit(context: Context?, intent: Intent?) {
        collector.emit(intent)
    }
}
