package playable

/** Where a playable comes from; the code names only the smart preview source. */
enum class SourceType { SMART_PREVIEW }
