package playback2

/**
 * A merged holder whose [kind] picks its role; CpuMonitor keeps a kind-9 one as its memory
 * recorder.
 */
class KeyboardController(@JvmField val kind: Int)
