package analytics

/** The phase of an analytics event a record closes. */
enum class EventPhase { End }
