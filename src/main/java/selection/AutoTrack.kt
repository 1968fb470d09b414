package selection

import app.playback.data.Size

/** The automatic choice; [info] tells the size it plays at, when known. */
class AutoTrack(val info: Info?) : SelectionTrack {
    fun interface Info {
        fun getSize(): Size?
    }
}
