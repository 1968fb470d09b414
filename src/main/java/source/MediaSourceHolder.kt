package source

import com.google.android.exoplayer2.extractor.SeekMap

/**
 * A progressive media source being prepared: DispatchRunnable kind 11 gives it its seek map
 * ([timeline]), duration and data type ([mode] 1 media, 7 live), tells [listener] and finishes the
 * preparation.
 */
class MediaSourceHolder(@JvmField val listener: Listener, @JvmField val fixedLength: Boolean) {
    /** The ICY headers of the stream, if it sent any. */
    @JvmField
    var sourceInfo: Any? = null
    @JvmField
    var timeline: SeekMap? = null
    @JvmField
    var duration = 0L
    @JvmField
    var unknownDuration = false
    @JvmField
    var mode = 1
    @JvmField
    var prepared = false

    fun finishPreparation() {
        if (prepared || timeline == null) return
        prepared = true
        listener.onPrepared()
    }

    interface Listener {
        fun onTimelineChanged(durationUs: Long, isSeekable: Boolean, isLive: Boolean)

        fun onPrepared()
    }
}
