package app.track.model

/** The audio quality of a track's file, lowest first after AUTO. */
enum class QualityLevel { AUTO, LOW, NORMAL, HIGH_LEGACY, LOSSLESS }
