package providers

import app.audience.HostConfig
import app.di2.ScopedBinder
import database2.DatabaseProvider
import records.PlaybackRecordStore

/** A binding that builds from the values it captured: kind 7 (RadioDiModule) the record store over [first] and [second]. */
class CapturingBindingLambda(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : (ScopedBinder) -> Any? {
    override fun invoke(binder: ScopedBinder): Any? = PlaybackRecordStore(first as DatabaseProvider, second as HostConfig)
}
