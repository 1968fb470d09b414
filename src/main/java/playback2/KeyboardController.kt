package playback2

import app.playerstate.PlayerStateSource
import kotlinx.coroutines.CoroutineScope

/**
 * A merged holder whose [kind] picks its role; CpuMonitor keeps a kind-9 one as its memory
 * recorder. The session's screen state keeps ones made over its state sources, which it resets
 * when nothing is playable.
 */
class KeyboardController(@JvmField val kind: Int) {
    private var sources: Array<out PlayerStateSource> = emptyArray()

    constructor(scope: CoroutineScope, sources: Array<out PlayerStateSource>) : this(-1) {
        this.sources = sources
    }

    /** Drops what each source keeps of the playable last shown. */
    fun reset() {
        for (source in sources) source.reset()
    }

    /** The player went idle: what the sources keep is dropped ([reset]). */
    fun onIdle() = reset()
}
