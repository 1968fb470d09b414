package app.audio

/** A track's loudness, in dB, that playback normalizes against. */
data class LoudnessNormalizationData(val integratedLoudnessDb: Float, val truePeakDb: Float)
