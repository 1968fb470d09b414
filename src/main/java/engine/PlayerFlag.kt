package engine

/** How SmartSwapPlayerWrapper loads a track: crossfaded into the last one, loudness-normalized. */
enum class PlayerFlag {
    CROSSFADED,
    NORMALIZED,
}
