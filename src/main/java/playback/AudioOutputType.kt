package playback

/**
 * Where the audio plays out, as automatic quality selection takes it into account; TrackUrlResolver
 * sends it as "bluetooth", "wired" or "speaker", by ordinal.
 */
enum class AudioOutputType {
    BLUETOOTH,
    WIRED,
    SPEAKER,
}
